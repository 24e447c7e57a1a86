/*
 * Callable reference of arity 11, bound to a SequenceStorage receiver, that forwards to
 * mapSessionDaoToSessionVO. The signature string gives the target's parameter types, and invoke
 * casts and unboxes its generic arguments to match them.
 */
package com.walletconnect;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SessionMapperReference extends ReflectiveCallableReference implements Arity11Function<Long, String, Long, String, String, String, String, String, Boolean, String, Map<String, ? extends String>, SessionVO> {
    public SessionMapperReference(Object obj) {
        super(11, obj, SequenceStorage.class, "mapSessionDaoToSessionVO", "mapSessionDaoToSessionVO(JLjava/lang/String;JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZLjava/lang/String;Ljava/util/Map;)Lcom/walletconnect/sign/common/model/vo/sequence/SessionVO;", 0);
    }

    @Override
    public final Object invoke(Long p0, String p1, Object p2, String p3, String p4, Object p5, String p6, String p7, Object p8, Object p9, Object p10) {
        // p0 and p2 are unboxed to long and p8 to boolean, so a null in any of them throws
        // NullPointerException.
        long longValue = p0.longValue();
        long longValue2 = ((Number) p2).longValue();
        String str4 = (String) p5;
        boolean booleanValue = ((Boolean) p8).booleanValue();
        String str6 = (String) p9;
        Map map = (Map) p10;
        // Only p9 is null-checked here; the other string arguments pass through as given.
        Intrinsics.checkNotNullParameter(str6, "p9");
        SequenceStorage sequenceStorage = (SequenceStorage) this.receiver;
        return SequenceStorage.mapSessionDaoToSessionVO(sequenceStorage, longValue, p1, longValue2, p3, p4, str4, p6, p7, booleanValue, str6, map);
    }
}
