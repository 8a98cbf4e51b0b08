/*
 * Shows the squad as rows of fragment_joueurs_item. Each Joueur gives a title of surname and first
 * name, a labelled birth date, nationality, position and shirt number, and a photo fetched by
 * ImageLoader. The adapter keeps its own reference to the player list and indexes it directly,
 * both for the count and for every field of every row. Each row's ViewHolder owns one
 * StringBuilder per text field, which is cleared and refilled on every bind so a recycled row
 * never keeps text from its previous player.
 */
package ch.dravilix.neuchatelxamax1912.adapteurs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ch.dravilix.neuchatelxamax1912.R;
import ch.dravilix.neuchatelxamax1912.modele.Joueur;
import ch.dravilix.neuchatelxamax1912.utils.DateDisplayFormat;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class JoueurAdapter extends ArrayAdapter<Joueur>{

    /**
     * Same list handed to the superclass; getCount and getView read it directly by position rather
     * than through getItem.
     */
    private List<Joueur> joueurs;
    /**
     * Used to read the label strings placed before each field's value.
     */
    private Context context;

    /**
     * Base path for player photos; getView appends a file name built from the surname.
     */
    private static final String URL_SITE_IMG_JOUEURS = "http://www.images.example/xamaxfcs/img/joueurs/";

    private LayoutInflater myInflater;

    public JoueurAdapter(Context context, int textViewResourceId, List<Joueur> _Joueurs) {
        super(context, textViewResourceId, _Joueurs);
        myInflater = LayoutInflater.from(context);
        joueurs = _Joueurs;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count comes from the held list, matching the indices getView reads, so every
        // position asked for exists in that list.
        return joueurs.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            // Inflated only when no recycled view is offered; the lookups and builder allocations
            // below then happen once per row view.
            convertView = myInflater.inflate(R.layout.fragment_joueurs_item, null);

            holder = new ViewHolder();
            holder.mImgView = (ImageView) convertView.findViewById(R.id.imgJoueur);

            holder.mTilteView = (TextView) convertView.findViewById(R.id.joueur_list_title);
            // The builders live in the holder, so each inflated row allocates one set and reuses
            // it on every later bind.
            holder.mTitleBuilder = new StringBuilder();

            holder.mDateNaissanceView = (TextView)  convertView.findViewById(R.id.joueur_list_dateNaissance);
            holder.mDateNaissanceBuilder = new StringBuilder();

            holder.mNationaliteView = (TextView)  convertView.findViewById(R.id.joueur_list_nationalite);
            holder.mNationaliteBuilder = new StringBuilder();

            holder.mPositionView = (TextView)  convertView.findViewById(R.id.joueur_list_position);
            holder.mPositionBuilder = new StringBuilder();

            holder.mNumeroMaillotView = (TextView)  convertView.findViewById(R.id.joueur_list_numeroMaillot);
            holder.mNumeroMaillotBuilder = new StringBuilder();

            // Stored as the tag so the else branch can recover the holder, with its views and
            // builders, on recycle.
            convertView.setTag(holder);
        } else {
            //view already defined, retrieve view holder
            holder = (ViewHolder) convertView.getTag();
        }

        //The image and text for that row based on the player at this position
        holder.mTitleBuilder.setLength(0);
        // Builder cleared first because it may still hold the last player's name. The title is
        // surname, a space, then first name, so "Muller" and "Jan" give "Muller Jan".
        holder.mTitleBuilder.append(joueurs.get(position).getNom()).append(" ").append(joueurs.get(position).getPrenom());
        holder.mTilteView.setText(holder.mTitleBuilder);

        holder.mDateNaissanceBuilder.setLength(0);
        // Resource label followed by the birth date formatted with the pattern dd-MM-yyyy.
        holder.mDateNaissanceBuilder.append(context.getString(R.string.joueur_adapter_date)).append(DateDisplayFormat.getFormattedDate("dd-MM-yyyy", joueurs.get(position).getDateNaissance() ));
        holder.mDateNaissanceView.setText(holder.mDateNaissanceBuilder);

        holder.mNationaliteBuilder.setLength(0);
        holder.mNationaliteBuilder.append(context.getString(R.string.joueur_adapter_nationalite)).append(joueurs.get(position).getNationalite() );
        holder.mNationaliteView.setText(holder.mNationaliteBuilder);

        holder.mPositionBuilder.setLength(0);
        holder.mPositionBuilder.append(context.getString(R.string.joueur_adapter_position)).append(joueurs.get(position).getPoste());
        holder.mPositionView.setText(holder.mPositionBuilder);

        holder.mNumeroMaillotBuilder.setLength(0);
        // Shirt number appended straight after its label, with no separator added here.
        holder.mNumeroMaillotBuilder.append(context.getString(R.string.joueur_adapter_maillot)).append(joueurs.get(position).getNumeroMaillot());
        holder.mNumeroMaillotView.setText(holder.mNumeroMaillotBuilder);

        // The photo name uses only the surname, with spaces turned into underscores. "Van Dam"
        // gives "Van_Dam_min-2.jpeg", so players sharing a surname get the same photo address.
        String nomJoueur = joueurs.get(position).getNom().replace(' ', '_');
        String urlPhotoJoueur = URL_SITE_IMG_JOUEURS+nomJoueur+"_min-2.jpeg";

        ImageLoader.getInstance().displayImage(urlPhotoJoueur, holder.mImgView);

        return convertView;
    }

    /**
     * Pairs each TextView with the StringBuilder that builds its text, plus the photo view.
     */
    public static class ViewHolder {

        StringBuilder mTitleBuilder;
        TextView mTilteView;

        StringBuilder mDateNaissanceBuilder;
        TextView mDateNaissanceView;

        StringBuilder mNationaliteBuilder;
        TextView mNationaliteView;

        StringBuilder mPositionBuilder;
        TextView mPositionView;

        StringBuilder mNumeroMaillotBuilder;
        TextView mNumeroMaillotView;

        ImageView mImgView;
    }
}
