/*
 * Fills compact rows of fragment_calendrier_mini_item from Match objects. Each row shows the date
 * with weekday, kick-off time, both team names, the score and both club logos loaded by
 * ImageLoader. Row views are inflated once, and their children are cached in a ViewHolder kept as
 * the view's tag, so recycled rows only get new text and images. Missing data is shown as a dash:
 * a time of 00:00, or a score of -1 on either side.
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

public class DerniersMatchsAdapter extends ArrayAdapter<Match> {

    /**
     * Created once from the constructor's context and reused for every row that has to be
     * inflated.
     */
    private LayoutInflater myInflater;

    public DerniersMatchsAdapter(Context context, int textViewResourceId, List<Match> objects) {
        super(context, textViewResourceId, objects);
        myInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Match for this row, taken from the list given to the constructor.
        Match match = getItem(position);

        ViewHolder viewHolder;

        if(convertView == null) {

            // Reached only when no recycled view is offered; the child lookups below then run once
            // for the life of this row view.
            convertView = myInflater.inflate(R.layout.fragment_calendrier_mini_item, null);
            // création du viewHolder
            viewHolder = new ViewHolder();
            viewHolder.mImgHome = (ImageView)convertView.findViewById(R.id.matchMini_imgEquipeHomeMatch);
            viewHolder.mImgAway = (ImageView)convertView.findViewById(R.id.matchMini_imgEquipeVisiteurMatch);
            viewHolder.equipeName = (TextView)convertView.findViewById(R.id.matchMini_txtEquipesMatch);
            viewHolder.mainScore = (TextView)convertView.findViewById(R.id.matchMini_txtScoreHomeMatch);
            viewHolder.visiteurScore = (TextView)convertView.findViewById(R.id.matchMini_txtScoreVisiteurMatch);
            viewHolder.dateMatchHeure = (TextView)convertView.findViewById(R.id.matchMini_txtHeureMatch);
            viewHolder.dateComplete = (TextView)convertView.findViewById(R.id.matchMini_txtDateMatch_top);

            // stock des données du viewHolder dans la vue mainView
            convertView.setTag(viewHolder);
        }
        else {
            // Recycled row: its ViewHolder was stored as the tag when it was first inflated, so no
            // lookups are repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /**
         * Remplissage des données dans les différentes zones (textuelles)
         */
        viewHolder.dateComplete.setText(DateDisplayFormat.getFormattedDate("E dd-MM-yyyy", match.getDateHeureMatch()));

        // The time is formatted on its own so midnight can be detected. A match stored at 00:00
        // shows "-" rather than a time.
        String heureDuMatch = DateDisplayFormat.getFormattedDate("HH:mm", match.getDateHeureMatch());

        // heure inconnue (00:00) -> tiret
        if(!heureDuMatch.equals("00:00")) {
            viewHolder.dateMatchHeure.setText(heureDuMatch);
        }else {
            viewHolder.dateMatchHeure.setText("-");
        }

        String nomEquipeHome = match.getEquipeMaison();
        String nomEquipeVisiteur = match.getEquipeVisiteur();

        // Any name containing "xamax", in any case, is displayed as "NE XAMAX FCS". Only the shown
        // text changes, because the logo step below rereads the raw names.
        if(nomEquipeHome.toLowerCase().contains("xamax")) nomEquipeHome = "NE XAMAX FCS";
        if(nomEquipeVisiteur.toLowerCase().contains("xamax")) nomEquipeVisiteur = "NE XAMAX FCS";

        // %S upper-cases the visitor name only, so an away side "Club Nord" appears as "CLUB NORD"
        // while the home name keeps its case.
        viewHolder.equipeName.setText(String.format("%s - %S", nomEquipeHome, nomEquipeVisiteur));

        // gestion score equipe Home + equipe Visiteur
        if((match.getScoreMaison()!=-1) && (match.getScoreVisiteur()!=-1)) {
            // Scores appear only when both sides differ from -1. A home score of 2 with a visitor
            // score of -1 shows a dash in both fields.
            viewHolder.mainScore.setText(String.valueOf(match.getScoreMaison()));
            viewHolder.visiteurScore.setText(String.valueOf(match.getScoreVisiteur()));
        }else {
            viewHolder.mainScore.setText("-");
            viewHolder.visiteurScore.setText("-");
        }

        // etendu adaptation pour logo exception (espace) + (slash)
        nomEquipeHome = match.getEquipeMaison().replace(' ', '-');
        // Logo names come from the raw team name with spaces and slashes turned into hyphens. For
        // example, "Club A/B Nord" gives "Club-A-B-Nord-2.png".
        nomEquipeHome = nomEquipeHome.replace('/', '-');
        String urlLogoEqHome = "http://images.example/xamaxfcs/img/logo/"+nomEquipeHome+"-2.png";
        // Both logos are requested on every bind, since the ImageViews may belong to a recycled
        // row that showed other teams.
        ImageLoader.getInstance().displayImage(urlLogoEqHome, viewHolder.mImgHome);
        nomEquipeVisiteur = match.getEquipeVisiteur().replace(' ', '-');
        nomEquipeVisiteur = nomEquipeVisiteur.replace('/', '-');
        String urlLogoEqVisiteur = "http://images.example/xamaxfcs/img/logo/"+nomEquipeVisiteur+"-2.png";
        ImageLoader.getInstance().displayImage(urlLogoEqVisiteur, viewHolder.mImgAway);

        return convertView;
    }

    /**
     * Holds the child views of one row, so findViewById runs only when that row is inflated.
     */
    private class ViewHolder {
        TextView dateComplete;
        TextView dateMatchHeure;
        TextView equipeName;
        TextView mainScore;
        TextView visiteurScore;
        ImageView mImgHome;
        ImageView mImgAway;
    }
}
