/*
 * Binds a list of SearchData records to list-view rows, one row per record, each row showing
 * fourteen fields such as shape, weight, color, clarity, discount and price. The constructor takes
 * the row layout id, and getView inflates that layout only when no recycled row is passed in,
 * caching the fourteen TextView lookups in a ViewHolder stored as the row's tag. A recycled row
 * gets its views back from that tag, and every call then overwrites all fourteen texts from the
 * record at that position.
 */
package com.app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.callable.OnSumAddListener;
import com.app.callable.OnSumCutListener;
import com.app.javabean.SearchData;
import com.nortania.yiyi.R;

import java.util.List;

/**
 * 适配器控制搜索的组件
 */
public class TeamSearchAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, not a copy, so getCount and getView always read its current
     * contents; changes to it appear once the list view redraws.
     */
    private List<SearchData> searchList;
    private Context context;
    /**
     * Layout resource id inflated for each new row; it must contain every id looked up in getView,
     * or the matching TextView stays null and its setText call throws.
     */
    private int teamSearchItem;
    private LayoutInflater layoutInflater;
    private OnSumAddListener listener;
    private String mPrice;
    private OnSumCutListener listenerCut;

    public TeamSearchAdapter(Context context, List<SearchData> searchList, int teamSearchItem) {
        this.context = context;
        this.searchList = searchList;
        this.teamSearchItem = teamSearchItem;
        // The inflater is built once here from the context instead of once per row.
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return searchList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever its place in the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // These locals are filled either from a fresh inflation or from the recycled row's
        // ViewHolder, so the binding code below runs the same on both paths.
        TextView Figure = null;
        TextView Weight = null;
        TextView Color = null;
        TextView Clarity = null;
        TextView CertType = null;
        TextView Cut = null;
        TextView Fluorescence = null;
        TextView Discount = null;
        TextView Polish = null;
        TextView Milky = null;
        TextView RMBPerGrain = null;
        TextView Symmetry = null;
        TextView Hue = null;
        TextView Rapnet = null;


        if (convertView == null) {
            convertView = layoutInflater.inflate(teamSearchItem, null, false);

            Figure = (TextView) convertView.findViewById(R.id.team_sea_figure);
            Weight = (TextView) convertView.findViewById(R.id.team_res_size);
            Color = (TextView) convertView.findViewById(R.id.team_res_color);
            Clarity = (TextView) convertView.findViewById(R.id.team_res_Clarity);
            CertType = (TextView) convertView.findViewById(R.id.team_res_certtype);
            Cut = (TextView) convertView.findViewById(R.id.team_res_cut2);
            Fluorescence = (TextView) convertView.findViewById(R.id.team_res_fluorescence2);
            Discount = (TextView) convertView.findViewById(R.id.team_res_discount2);
            Polish = (TextView) convertView.findViewById(R.id.team_res_polishing2);
            Milky = (TextView) convertView.findViewById(R.id.team_res_cream2);
            RMBPerGrain = (TextView) convertView.findViewById(R.id.team_res_total2);
            Symmetry = (TextView) convertView.findViewById(R.id.team_res_symmetry2);
            Hue = (TextView) convertView.findViewById(R.id.team_re_hue2);
            Rapnet = (TextView) convertView.findViewById(R.id.team_res_rice2);

            // The holder is attached as the tag so that a later call handed this same view back
            // can skip the fourteen findViewById lookups.
            convertView.setTag(new ViewHolder(Figure, Weight, Color, Clarity, CertType, Cut, Fluorescence, Discount, Polish, Milky
                    , RMBPerGrain, Symmetry, Hue, Rapnet));
        } else {
            // A recycled row is assumed to come from this adapter, since its tag is cast straight
            // to ViewHolder.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();

            Figure = viewHolder.Figure;
            Weight = viewHolder.Weight;
            Color = viewHolder.Color;
            Clarity = viewHolder.Clarity;
            CertType = viewHolder.CertType;
            Cut = viewHolder.Cut;
            Fluorescence = viewHolder.Fluorescence;
            Discount = viewHolder.Discount;
            Polish = viewHolder.Polish;
            Milky = viewHolder.Milky;
            RMBPerGrain = viewHolder.RMBPerGrain;
            Hue = viewHolder.Hue;
            Symmetry = viewHolder.Symmetry;
            Rapnet = viewHolder.Rapnet;
        }

        // Every field is rewritten on each call, because a recycled row still shows the record it
        // displayed last.
        SearchData searchData = searchList.get(position);
        // String.valueOf here and the + "" on Rapnet turn the getter results into text; a bare int
        // passed to setText would instead be looked up as a string resource id.
        Figure.setText(String.valueOf(searchData.getShape()));
        Weight.setText(String.valueOf(searchData.getWeight()));
        Color.setText(searchData.getColor());
        Clarity.setText(searchData.getClarity());
        CertType.setText(searchData.getCertType());
        Cut.setText(searchData.getCut());
        Fluorescence.setText(searchData.getFluorescence());
        Discount.setText(String.valueOf(searchData.getDiscountReturn()));
        Polish.setText(searchData.getPolish());
        Milky.setText(searchData.getMilky());
        RMBPerGrain.setText(String.valueOf(searchData.getRMBPerGrain()));
        Symmetry.setText(searchData.getSymmetry());
        Hue.setText(searchData.getHue());
        Rapnet.setText(searchData.getRapnet() + "");
        return convertView;
    }
    /**
     * Keeps a single listener, replacing any earlier one.
     */
    public void registObserver(OnSumAddListener listener) {
        this.listener=listener;
    }

    /**
     * Holds one row's fourteen TextViews, built once per inflated row and kept in that row's tag.
     */
    public class ViewHolder {
        public TextView Figure = null;
        public TextView Weight = null;
        public TextView Color = null;
        public TextView Clarity = null;
        public TextView CertType = null;
        public TextView Cut = null;
        public TextView Fluorescence = null;
        public TextView Discount = null;
        public TextView Polish = null;
        public TextView Milky = null;
        public TextView RMBPerGrain = null;
        public TextView Symmetry = null;
        public TextView Hue = null;
        public TextView Rapnet = null;

        public ViewHolder(TextView Figure, TextView Weight, TextView Color, TextView Clarity, TextView CertType,
                          TextView Cut, TextView Fluorescence, TextView Discount, TextView Polish, TextView Milky,
                          TextView RMBPerGrain, TextView Symmetry, TextView Hue, TextView Rapnet) {
            this.Figure = Figure;
            this.Weight = Weight;
            this.Color = Color;
            this.Clarity = Clarity;
            this.CertType = CertType;
            this.Cut = Cut;
            this.Fluorescence = Fluorescence;
            this.Discount = Discount;
            this.Polish = Polish;
            this.Milky = Milky;
            this.RMBPerGrain = RMBPerGrain;
            this.Symmetry = Symmetry;
            this.Hue = Hue;
            this.Rapnet = Rapnet;
        }
    }
}
