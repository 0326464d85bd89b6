/*
 * Inflates activity_main and holds its root plus the ad and bottom-navigation views, each looked
 * up once by id when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evnevik.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding for activity_main, written by hand.
 */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final LinearLayout mainView;
    public final AdView adView;
    public final BottomNavigationView bottomNavigation;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // mainView is the root itself, not a child found by id.
        this.mainView = rootView;
        this.adView = rootView.findViewById(R.id.adView);
        this.bottomNavigation = rootView.findViewById(R.id.bottomNavigation);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one. The cast needs activity_main's
        // root to be a LinearLayout, or it throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding((LinearLayout) root);
    }
}
