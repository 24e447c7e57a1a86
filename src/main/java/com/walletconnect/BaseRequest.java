/*
 * Final subclass of BaseTask that passes all four constructor arguments through unchanged and adds
 * only a zero constant.
 */
package com.walletconnect;

import java.util.ArrayList;

public final class BaseRequest extends BaseTask {
    public final static int INITIAL = 0;

    public BaseRequest(JsonParser jsonParser, String taskType, LocalEventBus localEventBus, ArrayList singles) {
        super(jsonParser, taskType, localEventBus, singles);
    }
}
