/*
 * Builds every generated view binding from its layout under the Theme_NetflixSdk theme, and
 * reports each binding that throws, has no root, or leaves a public instance field null. The map
 * pairs a layout name with a Callable that uses one of three forms: bind on a layout inflated
 * here, inflate with a parent, or inflate with the inflater alone. Failures are collected instead
 * of thrown, so a single run lists every broken binding. The final comparison with an empty list
 * prints them all in the assertion message.
 */
package com.netflix.nfgsdk.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netflix.nfgsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Every view binding inflates (or binds) its layout under the SDK's theme and finds all of its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    /**
     * Wrapping the application in the SDK theme lets layouts that refer to theme attributes
     * resolve them during inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_NetflixSdk);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    /**
     * The shared FrameLayout only supplies layout params: layout() inflates with attachToRoot
     * false, so no view is ever added to it.
     */
    private final ViewGroup parent = new FrameLayout(context);

    private View layout(int id) {
        // This is the path for the bind() entries: the layout is inflated separately and the
        // binding only looks up views in it.
        return inflater.inflate(id, parent, false);
    }

    @Test
    public void everyBindingFindsAllItsViews() {
        // LinkedHashMap keeps insertion order, so failures are reported in the order the bindings
        // are listed.
        Map<String, Callable<ViewBinding>> bindings = new LinkedHashMap<>();
        bindings.put("achievement_count", () -> AchievementCountBinding.bind(layout(R.layout.achievement_count)));
        // These bindings get a new parent of the given type on each call, so whatever they inflate
        // into it never reaches the shared FrameLayout.
        bindings.put("achievement_notifications_batch", () -> AchievementNotificationsBatchBinding.inflate(inflater, new ConstraintLayout(context)));
        bindings.put("achievement_notifications", () -> AchievementNotificationsBinding.inflate(inflater, new ConstraintLayout(context)));
        bindings.put("achievements_fragment", () -> AchievementsFragmentBinding.inflate(inflater, parent));
        bindings.put("widget_country_flag_picker", () -> CountryFlagPickerBinding.inflate(inflater, new FrameLayout(context)));
        bindings.put("current_location", () -> CurrentLocationBinding.bind(layout(R.layout.current_location)));
        bindings.put("dialog_country_selector_takeover", () -> DialogCountrySelectorTakeoverBinding.inflate(inflater, parent));
        // The single-argument inflate forms take no parent at all, unlike the null-parent forms
        // further down.
        bindings.put("external_web", () -> ExternalWebBinding.inflate(inflater));
        bindings.put("game_info", () -> GameInfoBinding.bind(layout(R.layout.game_info)));
        bindings.put("games_menu_layout", () -> GamesMenuLayoutBinding.inflate(inflater));
        bindings.put("identity_fragment", () -> IdentityFragmentBinding.inflate(inflater, parent));
        bindings.put("interstitial_handle_card", () -> InterstitialHandleCardBinding.inflate(inflater, null));
        bindings.put("interstitial_leaderboard_card", () -> InterstitialLeaderboardCardBinding.inflate(inflater, null));
        bindings.put("interstitial_social_card", () -> InterstitialSocialCardBinding.inflate(inflater, null));
        bindings.put("interstitial_viewpager_layout", () -> InterstitialViewpagerLayoutBinding.inflate(inflater, parent));
        bindings.put("list_title", () -> ListTitleBinding.bind(layout(R.layout.list_title)));
        bindings.put("menu_fragment", () -> MenuFragmentBinding.inflate(inflater, parent));
        bindings.put("pin_dialog", () -> PinDialogBinding.inflate(inflater, parent));
        bindings.put("profile_view", () -> ProfileBinding.inflate(inflater));
        bindings.put("profiles_gate_layout", () -> ProfilesGateLayoutBinding.inflate(inflater, parent));
        bindings.put("recaptcha_disclaimer", () -> RecaptchaDisclaimerBinding.inflate(inflater, new LinearLayout(context)));
        bindings.put("sdk_error_fragment", () -> SdkErrorFragmentBinding.inflate(inflater, parent));
        bindings.put("welcome_games_layout", () -> WelcomeGamesBinding.inflate(inflater, parent));

        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Callable<ViewBinding>> entry : bindings.entrySet()) {
            try {
                // The lambda runs here, inside the try, so an exception thrown while one binding
                // inflates is recorded and the loop moves on.
                ViewBinding binding = entry.getValue().call();
                if (binding.getRoot() == null) {
                    failures.add(entry.getKey() + ": no root");
                }
                // optional views are nullable fields: the layouts hold them too
                for (Field field : binding.getClass().getFields()) {
                    // Static fields are skipped, so only the view fields of the instance count.
                    // field.get can throw IllegalAccessException, which the catch below records.
                    if (!Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
                        failures.add(entry.getKey() + ": " + field.getName() + " not found");
                    }
                }
            } catch (Exception | LinkageError e) {
                failures.add(entry.getKey() + ": " + e);
            }
        }
        // Comparing with an empty list puts every collected failure into the assertion message.
        assertEquals(new ArrayList<String>(), failures);
    }
}
