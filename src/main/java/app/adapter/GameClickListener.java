/*
 * Handles a click by showing a short "Game" toast in the game adapter's context.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

public final class GameClickListener implements View.OnClickListener {
    public final GameAdapter adapter;

    public GameClickListener(GameAdapter gameAdapter) {
        this.adapter = gameAdapter;
    }

    @Override
    public final void onClick(View view){
        Toast.makeText(this.adapter.getContext(), "Game", Toast.LENGTH_SHORT).show();
    }
}
