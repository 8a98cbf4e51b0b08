package ch.dravilix.neuchatelxamax1912.adapteurs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ch.dravilix.neuchatelxamax1912.R;

/**
 * Drawer menu: titles come from the array and each position gets a fixed icon.
 */
public class MenuDrawerAdapter extends BaseAdapter {

    private LayoutInflater myInflater;
    private String[] titles;

    public MenuDrawerAdapter(Context context, String[] _titles) {
        myInflater = LayoutInflater.from(context);
        titles = _titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, since titles have no other key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A ViewHolder keeps references to children views to avoid unnesessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by ListView is null.
        if (convertView == null) {

            convertView = myInflater.inflate(R.layout.drawer_list_item, null);

            // Creates a ViewHolder and store references to the two children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.mImgView = (ImageView) convertView.findViewById(R.id.imgMenu);
            holder.mTilteView = (TextView) convertView.findViewById(R.id.titleMenu);
            holder.mTitleBuilder = new StringBuilder();

            convertView.setTag(holder);
        } else {
            //view already defined, retrieve view holder
            holder = (ViewHolder) convertView.getTag();
        }

        //Bake the title to display from the titles array
        holder.mTitleBuilder.setLength(0);
        holder.mTitleBuilder.append(titles[position]);
        holder.mTilteView.setText(holder.mTitleBuilder);

        // Icons are tied to positions 0 to 7; reordering titles needs the same change here, and a
        // row beyond 7 keeps whatever icon its recycled view had.
        switch(position){
            case 0:
                holder.mImgView.setImageResource(R.drawable.menu_drawer_accueil);
                break;
            case 1:
                holder.mImgView.setImageResource(R.drawable.menu_drawer_news);
                break;
            case 2:
                holder.mImgView.setImageResource(R.drawable.menu_drawer_championnat);
                break;
            case 3:
                holder.mImgView.setImageResource(R.drawable.menu_drawer_classement);
                break;
            case 4:
                holder.mImgView.setImageResource(R.drawable.menu_drawer_club);
                break;
            case 5:
                holder.mImgView.setImageResource(R.drawable.menu_drawer_chat);
                break;
            case 6:
                holder.mImgView.setImageResource(R.drawable.menu_drawer_sfl);
                break;
            case 7:
                holder.mImgView.setImageResource(R.drawable.menu_drawer_info);
                break;

        }

        return convertView;
    }

    public static class ViewHolder {

        StringBuilder mTitleBuilder;
        TextView mTilteView;
        ImageView mImgView;
    }
}
