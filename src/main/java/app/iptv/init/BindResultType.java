/*
 * Gson type token for BindResultMode, created afresh for each parse in BindCallback.onSuccess; the
 * owner field only holds the creating callback and is not read here.
 */
package app.iptv.init;

import com.bx.live.model.BindResultMode;
import com.google.gson.reflect.TypeToken;

/**
 * 绑定结果类型类，继承自TypeToken，用于标识绑定操作的结果数据类型。
 */
public class BindResultType extends TypeToken<BindResultMode> {

    /**
     * 指向拥有此类型的BindCallback实例的引用。
     */
    public final BindCallback owner;

    /**
     * 构造一个BindResultType实例。
     * @param bindCallback 指向调用此类型的BindCallback实例的引用。
     */
    public BindResultType(BindCallback bindCallback) {
        this.owner = bindCallback;
    }
}
