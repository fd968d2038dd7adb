/*
 * Plays the Unity game's side of Bridge: a plain activity hosts a UnityPlayer, whose static
 * sentMessages list records each message sent back to the game as object, method and argument.
 * Each test starts the SDK with an app id, calls Bridge's static entry points and drains the main
 * looper so posted view work runs before views and messages are checked. The banner test follows
 * one view through load, show, click, hide and a second show; the interactive test follows the
 * screen Bridge starts, its pooled view and its back handling.
 */
package com.jalvivik.ok.gp.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvivik.ok.gp.activity.InteractiveActivity;
import com.jalvivik.ok.gp.utils.WebViewPool;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private Activity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        game.setContentView(new UnityPlayer(game));
        // The message list is static, so it is cleared before each test.
        UnityPlayer.sentMessages.clear();
        Bridge.initSDK("app-1");
    }

    @Test
    public void bannerIsShownInTheContainerAndHidden() {
        Bridge.loadBanner("banner-1");
        // The width 300.9 is truncated to 300, and the last two values become the view's x and y.
        Bridge.showBanner("banner-1", 300.9f, 50f, 10f, 20f);
        shadowOf(Looper.getMainLooper()).idle();
        // The init success message carries an empty argument, hence the trailing space.
        assertEquals(List.of("SpinEvents onInitSuccess ", "SpinEvents onBannerReady banner-1"), UnityPlayer.sentMessages);

        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner container is the last child added to the content view.
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        View banner = container.getChildAt(0);
        assertEquals(300, banner.getLayoutParams().width);
        assertEquals(50, banner.getLayoutParams().height);
        assertEquals(10f, banner.getX(), 0);
        assertEquals(20f, banner.getY(), 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertTrue(UnityPlayer.sentMessages.contains("SpinEvents onBannerClick banner-1"));

        Bridge.hideBanner("banner-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        // shown again: the same view comes back, none piles up
        Bridge.showBanner("banner-1", 300.9f, 50f, 10f, 20f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interactiveShowsPooledViewAndReportsOpenCloseAndErrors() {
        Bridge.loadBanner("wall");
        Bridge.openInteractive("wall");
        Intent intent = shadowOf(game).getNextStartedActivity();
        // openInteractive only records the start; the test builds InteractiveActivity itself from
        // that intent.
        assertEquals(InteractiveActivity.class.getName(), intent.getComponent().getClassName());
        InteractiveActivity screen = Robolectric.buildActivity(InteractiveActivity.class, intent).setup().get();
        // The pool hands out the view loaded for wall, whose parent now belongs to the new screen.
        View pooled = WebViewPool.getInstance().acquire("wall");
        assertSame(screen, ((View) pooled.getParent()).getContext());
        assertTrue(UnityPlayer.sentMessages.contains("SpinEvents onInteractiveOpen wall"));
        // Back on a ready screen finishes it and reports the close to the game.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertTrue(UnityPlayer.sentMessages.contains("SpinEvents onInteractiveClose wall"));

        // an unknown placement is never ready: the screen reports the failure and back does nothing
        UnityPlayer.sentMessages.clear();
        Bridge.openInteractive("unknown");
        InteractiveActivity failed = Robolectric.buildActivity(InteractiveActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        failed.onBackPressed();
        // Only the error message arrives: no open before it and no close after back.
        assertEquals(1, UnityPlayer.sentMessages.size());
        assertTrue(UnityPlayer.sentMessages.get(0).startsWith("SpinEvents onError Error{code=302"));
        assertFalse(UnityPlayer.sentMessages.contains("SpinEvents onInteractiveClose unknown"));
    }
}
