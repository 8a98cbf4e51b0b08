/*
 * Binds each Classement of a league table to a row of fragment_classements_item. Each row shows
 * the rank, team, matches played, goals for and against, points and a logo fetched by ImageLoader.
 * A row is inflated only when no recycled view is offered, and its child views are then cached in
 * a ViewHolder kept as the view's tag. Later binds reuse that holder and only reset text, image
 * and colour. The rank comes from the list position, so the list must already be in table order.
 */
package ch.dravilix.neuchatelxamax1912.adapteurs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.dravilix.neuchatelxamax1912.R;
import ch.dravilix.neuchatelxamax1912.modele.Classement;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassementAdapter extends ArrayAdapter<Classement>{

    /**
     * Kept so getView can read colour resources when it paints a row.
     */
    private Context context;

    public ClassementAdapter(Context context, int textViewResourceId, List<Classement> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder;

        // Entry for this row from the list given to the constructor. Its rank is position plus
        // one, so position 0 shows 1. Goals use "%2s:%2s", so 3 scored and 12 conceded show as "
        // 3:12".
        Classement classement = getItem(position);

        // Fresh inflation and child lookups happen only here; recycled rows skip straight to
        // filling in data.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_classements_item, null);
            viewHolder.numero = (TextView) convertView.findViewById(R.id.fragment_classement_numero);
            viewHolder.club = (TextView) convertView.findViewById(R.id.fragment_classement_club);
            viewHolder.match = (TextView) convertView.findViewById(R.id.fragment_classement_match);
            viewHolder.buts = (TextView) convertView.findViewById(R.id.fragment_classement_buts);
            viewHolder.pts = (TextView) convertView.findViewById(R.id.fragment_classement_pts);
            viewHolder.imgEquipe = (ImageView) convertView.findViewById(R.id.fragment_classement_img_equipe);
            viewHolder.block = (RelativeLayout) convertView.findViewById(R.id.fragment_classement_line_block);

            // Storing the holder as the tag lets the else branch recover it when this view comes
            // back for another row.
            convertView.setTag(viewHolder);

        } else {
            //view already defined, retrieve view holder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // numero
        viewHolder.numero.setText(String.format("%s", String.valueOf(position+1)));
        // nom equipe
        viewHolder.club.setText(String.format("%s", classement.getEquipe()));
        // nb match joue
        viewHolder.match.setText(String.format("%s", classement.getNbmatchjoue()));
        // buts marques/recus
        viewHolder.buts.setText(String.format("%2s:%2s", classement.getNbbutmarque(), classement.getNbbutencaisse()));
        // nb points
        viewHolder.pts.setText(String.format("%s", classement.getNbpoints()));

        // etendu adaptation pour logo exception (espace) + (slash)
        String nomEquipe = classement.getEquipe().replace(' ', '-');
        // Spaces were already turned into hyphens; slashes go the same way, so "Club A/B Nord"
        // becomes "Club-A-B-Nord".
        nomEquipe = nomEquipe.replace('/', '-');
        // The logo file name is the adapted team name plus "-2.png" under a fixed image path.
        String urlLogoEquipe = "http://images.example/xamaxfcs/img/logo/" + nomEquipe + "-2.png";
        ImageLoader.getInstance().displayImage(urlLogoEquipe, viewHolder.imgEquipe);

        // mettre en couleur la ligne de NE Xamax
        if(classement.getEquipe().contains("Xamax")) {
            // The test is case-sensitive on "Xamax". Both branches set a colour, so a recycled row
            // never keeps the red of the row it showed before.
            viewHolder.block.setBackgroundColor(context.getResources().getColor(R.color.red));
        }
        else {
            viewHolder.block.setBackgroundColor(context.getResources().getColor(R.color.dark));
        }

        return convertView;
    }

    private class ViewHolder {
        TextView numero;
        TextView club;
        TextView match;
        TextView buts;
        TextView pts;
        ImageView imgEquipe;
        RelativeLayout block;
    }
}
