package app.adapter;

import android.view.View;
import android.widget.Toast;

/**
 * Shows a short "Game" toast using the adapter's context. The tapped view is ignored.
 */
public final class GameClickListener implements View.OnClickListener {
    public final GameAdapter activity;

    public GameClickListener(GameAdapter gameAdapter) {
        this.activity = gameAdapter;
    }

    @Override
    public final void onClick(View view){
        Toast.makeText(this.activity.getContext(), "Game", Toast.LENGTH_SHORT).show();
    }
}
