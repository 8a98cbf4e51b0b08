/*
 * Fills the full calendar rows of fragment_calendrier_item from Match objects. Each row gets the
 * same short date, time, teams, score and logos as the mini rows, plus the stadium, a line of
 * match type and period, and a full date with time. Rows are recycled through a ViewHolder stored
 * as the view's tag, so every field is set again on each bind, whatever the row showed before. A
 * time of 00:00 and a score of -1 are both shown as a dash, though the full date line still prints
 * the raw time.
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
import ch.dravilix.neuchatelxamax1912.modele.Match;
import ch.dravilix.neuchatelxamax1912.utils.DateDisplayFormat;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MatchAdapter extends ArrayAdapter<Match> {

    /**
     * Created once from the constructor's context and reused for every inflated row.
     */
    private LayoutInflater myInflater;

    public MatchAdapter(Context context, int textViewResourceId, List<Match> objects) {
        super(context, textViewResourceId, objects);
        myInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Match for this row from the list given to the constructor.
        Match match = getItem(position);

        ViewHolder viewHolder;

        if(convertView == null) {

            // Inflated only when no recycled view is offered; the child lookups below then run
            // once per row view.
            convertView = myInflater.inflate(R.layout.fragment_calendrier_item, null);
            // création du viewHolder
            viewHolder = new ViewHolder();
            viewHolder.mImgHome = (ImageView)convertView.findViewById(R.id.imgEquipeHomeMatch);
            viewHolder.mImgAway = (ImageView)convertView.findViewById(R.id.matchMini_imgEquipeVisiteurMatch);
            viewHolder.equipeName = (TextView)convertView.findViewById(R.id.matchMini_txtEquipesMatch);
            viewHolder.mainScore = (TextView)convertView.findViewById(R.id.matchMini_txtScoreHomeMatch);
            viewHolder.visiteurScore = (TextView)convertView.findViewById(R.id.matchMini_txtScoreVisiteurMatch);
            viewHolder.lieu = (TextView)convertView.findViewById(R.id.txtLieuMatch);
            viewHolder.dateMatchCourt = (TextView)convertView.findViewById(R.id.matchMini_txtDateMatch_top);
            viewHolder.dateMatchHeure = (TextView)convertView.findViewById(R.id.matchMini_txtHeureMatch);
            viewHolder.dateComplete = (TextView)convertView.findViewById(R.id.txtDateMatch);
            viewHolder.infosMatch = (TextView)convertView.findViewById(R.id.txtInfosMatch);

            // stock des données du viewHolder dans la vue mainView
            convertView.setTag(viewHolder);
        }
        else {
            // Recycled row: the holder cached at inflation is reused, so no lookups are repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /**
         * Remplissage des données dans les différentes zones (textuelles)
         */
        viewHolder.dateMatchCourt.setText(DateDisplayFormat.getFormattedDate("E dd-MM-yyyy", match.getDateHeureMatch()));

        // Formatted on its own so midnight can be detected; 00:00 shows "-" in the short time
        // field.
        String heureDuMatch = DateDisplayFormat.getFormattedDate("HH:mm", match.getDateHeureMatch());

        // heure inconnue (00:00) -> tiret
        if(!heureDuMatch.equals("00:00")) {
            viewHolder.dateMatchHeure.setText(heureDuMatch);
        }else {
            viewHolder.dateMatchHeure.setText("-");
        }

        String nomEquipeHome = match.getEquipeMaison();
        String nomEquipeVisiteur = match.getEquipeVisiteur();

        // Any name containing "xamax", in any case, is displayed as "NE XAMAX FCS". The raw names
        // are reread further down to build the logo addresses.
        if(nomEquipeHome.toLowerCase().contains("xamax")) nomEquipeHome = "NE XAMAX FCS";
        if(nomEquipeVisiteur.toLowerCase().contains("xamax")) nomEquipeVisiteur = "NE XAMAX FCS";

        // The stadium is printed through %s, which writes the text "null" if the match has none.
        viewHolder.lieu.setText(String.format("%s", match.getStade()));
        // %S upper-cases only the visitor name; the home name keeps its case.
        viewHolder.equipeName.setText(String.format("%s - %S", nomEquipeHome, nomEquipeVisiteur));

        // gestion score equipe Home + equipe Visiteur
        if((match.getScoreMaison()!=-1) && (match.getScoreVisiteur()!=-1)) {
            // Both scores are shown only when neither is -1. A home score of 2 with a visitor
            // score of -1 shows "-" in both fields.
            viewHolder.mainScore.setText(String.valueOf(match.getScoreMaison()));
            viewHolder.visiteurScore.setText(String.valueOf(match.getScoreVisiteur()));
        }else {
            viewHolder.mainScore.setText("-");
            viewHolder.visiteurScore.setText("-");
        }

        // etendu adaptation pour logo exception (espace) + (slash)
        nomEquipeHome = match.getEquipeMaison().replace(' ', '-');
        // Slashes and spaces both become hyphens, so "Club A/B Nord" gives the logo file
        // "Club-A-B-Nord-2.png".
        nomEquipeHome = nomEquipeHome.replace('/', '-');
        String urlLogoEqHome = "http://images.example/xamaxfcs/img/logo/"+nomEquipeHome+"-2.png";
        ImageLoader.getInstance().displayImage(urlLogoEqHome, viewHolder.mImgHome);
        nomEquipeVisiteur = match.getEquipeVisiteur().replace(' ', '-');
        nomEquipeVisiteur = nomEquipeVisiteur.replace('/', '-');
        String urlLogoEqVisiteur = "http://images.example/xamaxfcs/img/logo/"+nomEquipeVisiteur+"-2.png";
        // Both logos are requested on each bind, since the ImageViews may still hold another
        // match's logos.
        ImageLoader.getInstance().displayImage(urlLogoEqVisiteur, viewHolder.mImgAway);

        // Type then period, with %S upper-casing the period; a type "Championnat" and a period
        // "aller" give "Championnat ALLER".
        viewHolder.infosMatch.setText(String.format("%s %S", match.getTypeMatch(), match.getPeriode()));
        // Unlike the short time field, this line keeps the time even when it is 00:00.
        viewHolder.dateComplete.setText(DateDisplayFormat.getFormattedDate("E, dd-MM-yyyy - HH:mm", match.getDateHeureMatch()));

        return convertView;
    }

    /**
     * Caches the ten child views of one calendar row, so they are looked up only on inflation.
     */
    private class ViewHolder {
        TextView dateComplete;
        TextView dateMatchCourt;
        TextView dateMatchHeure;
        TextView equipeName;
        TextView mainScore;
        TextView visiteurScore;
        TextView lieu;
        TextView infosMatch;
        ImageView mImgHome;
        ImageView mImgAway;
    }
}
