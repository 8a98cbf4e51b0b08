package ch.dravilix.neuchatelxamax1912.activites;

import android.app.Activity;
import android.os.Bundle;

import ch.dravilix.neuchatelxamax1912.fragments.ArticleDetailFragment;

/**
 * Page d'un article: héberge ArticleDetailFragment, avec l'id de la ligne quand l'intent le porte,
 * sinon des arguments vides (le fragment lit alors la News parcellée de l'intent).
 */
public class ArticleDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, and adding another
        // one here would stack a second copy.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // The id is copied only when the intent has it, so the fragment can tell a missing id
            // from 0.
            if (getIntent().hasExtra(ArticleDetailFragment.ARG_ITEM_ID)) {
                arguments.putLong(ArticleDetailFragment.ARG_ITEM_ID,
                        getIntent().getLongExtra(ArticleDetailFragment.ARG_ITEM_ID, 0));
            }
            ArticleDetailFragment fragment = new ArticleDetailFragment();
            fragment.setArguments(arguments);
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
