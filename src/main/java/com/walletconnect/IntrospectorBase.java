/*
 * Provides a base property descriptor that resolves a property's format and inclusion by merging
 * config-wide defaults with annotations read from the property's member through the configured
 * introspector. Subclasses supply getMember(); _config holds per-property metadata, and
 * _ignoredPropertiesResolved is transient, so Java serialization skips it.
 */
package com.walletconnect;

import java.io.Serializable;
import java.util.List;

public abstract class IntrospectorBase implements PropertyDescriptor, Serializable {
    public final PropertyInfo _config;
    public transient List<Copyable> _ignoredPropertiesResolved;

    public IntrospectorBase(PropertyInfo propertyInfo) {
        // A null PropertyInfo is replaced by PropertyInfo.DEFAULT, so _config is non-null when
        // built through this constructor.
        this._config = propertyInfo == null ? PropertyInfo.DEFAULT : propertyInfo;
    }

    public IntrospectorBase(IntrospectorBase introspectorBase) {
        this._config = introspectorBase._config;
    }

    @Override // com.walletconnect.PropertyDescriptor
    public final FormatSpec.Value findFormat(MapperSettings mapperSettings, Class cls) {
        Introspector intr = mapperSettings.intr();
        AnnotatedMemberNode member = getMember();
        FormatSpec.Value result = null;
        TypeOverride defaults = mapperSettings.defaultOverride;
        // Without a member only the default format can apply, and it is returned as is, or null
        // when none is set.
        if (member == null) {
            mapperSettings.overrideFor(cls);
            FormatSpec.Value bVar = defaults.format;
            return bVar != null ? bVar : result;
        }
        mapperSettings.overrideFor(member.rawType());
        mapperSettings.overrideFor(cls);
        FormatSpec.Value formatOverrides = defaults.format;
        if (formatOverrides == null) {
            formatOverrides = null;
        }
        if (formatOverrides != null) {
            result = formatOverrides;
        }
        // With no introspector, the default format, which may be null, is the result.
        if (intr == null) {
            return result;
        }
        FormatSpec.Value J = intr.findFormat(member);
        // Member annotations take priority: when a default exists, the introspected value is
        // layered on it through withOverrides; otherwise the introspected value, possibly null, is
        // returned.
        return result == null ? J : result.withOverrides(J);
    }

    @Override // com.walletconnect.PropertyDescriptor
    public final InclusionSpec.Value findInclusion(MapperConfigBase mapperConfig, Class cls) {
        InclusionSpec.Value defaults = mapperConfig.defaultInclusion(cls);
        Introspector intr = mapperConfig.intr();
        AnnotatedNode member;
        InclusionSpec.Value findInclusion;
        // The member's inclusion is looked up only when both an introspector and a member exist.
        if (intr != null && (member = getMember()) != null) {
            findInclusion = intr.findInclusion(member);
        } else {
            findInclusion = null;
        }
        // With no config default, the member's inclusion is used, falling back to EMPTY_INCLUSION;
        // with a default, member settings override it.
        if (defaults == null) {
            return findInclusion == null ? PropertyDescriptor.EMPTY_INCLUSION : findInclusion;
        }
        return findInclusion != null ? defaults.withOverrides(findInclusion) : defaults;
    }

    @Override // com.walletconnect.PropertyDescriptor
    public PropertyInfo getConfig() {
        return this._config;
    }
}
