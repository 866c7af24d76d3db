package app.callback;

/**
 * 选定标签后把焦点交给页面
 */
public interface OnActionListener {
    void onAction();
}
