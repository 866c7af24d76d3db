package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表（搜索的分类与节目、历史与收藏）：每项显示其文字，选中项高亮
 */
public class TextListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Object> data = new ArrayList<>();
    private int selectedPosition = -1;

    public TextListAdapter(Context context) {
        this.context = context;
    }

    public List<Object> getData() {
        return data;
    }

    public void setData(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(String.valueOf(data.get(position)));
        view.setSelected(position == selectedPosition);
        return view;
    }
}
