/*
 * Pairs the two outcomes of a search: result text on success, error text on failure.
 */
package app.solrelia.common.search;

/**
 * 搜索结果回调：成功带回结果文本，失败带回错误信息
 */
public interface MessageListener {
    void onSuccess(String strMsg);

    void onFailure(String strMsg);
}
