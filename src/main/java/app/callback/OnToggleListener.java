package app.callback;

/**
 * 打开当前标签的二级页；mode 为 true 时是儿童模式
 */
public interface OnToggleListener {
    void onToggled(boolean mode);
}
