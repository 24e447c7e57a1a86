package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

/**
 * Simple implementation of {@link ClassFinderApi} that uses {@link ModuleStorage} as a context for
 * resolving the given ClassId.
 */
public final class ClassFinder implements ClassFinderApi {

  public final ModuleStorage storage;

  public final ClassResolver classResolver;

  public ClassFinder(ReflectModuleStorage storage, ClassResolver classResolver) {
    this.storage = storage;
    this.classResolver = classResolver;
  }

  @Override public final ClassData findClassData(ClassId classId) {
    Intrinsics.checkNotNullParameter(classId, "classId");
    // The lookup uses the metadata version taken from the resolver's configuration.
    var fqName = CryptoHelpers.metadataVersionOf(classResolver.getComponents().configuration);
    var classDataHolder = ClassLookup.findKotlinClass(storage, classId, fqName);
    // When storage has no class for classId, the result is null.
    if (classDataHolder == null) {
      return null;
    } else {
      // Consistency comparison; its result is not used.
      Intrinsics.areEqual(classDataHolder.getClassId(), classId);
      return classResolver.readClassData(classDataHolder);
    }
  }
}
