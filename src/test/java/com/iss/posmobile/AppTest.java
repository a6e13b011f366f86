package com.iss.posmobile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iss.posmobile.scenes.home.HomeActivity;
import com.iss.posmobile.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ShopBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the back-end stand-in runs on the loopback address that Constants names,
 * with its data reloaded from its file before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final ShopBackend backend = ShopBackend.start();
    private final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    @Before
    public void resetBackend() {
        backend.reset();
    }

    /** An exception that reaches the main thread's handler would end the app, so it ends the test. */
    @Before
    public void crashesEndTheTest() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
    }

    /** Closes the screens a test opened, so that they leave the bus and their view models. */
    @After
    public void closeScreens() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            if (!launched.get(i).get().isDestroyed()) launched.get(i).pause().stop().destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The controller of a screen that launch opened, to stop and resume it as the system does. */
    protected <T extends Activity> ActivityController<T> controllerOf(T screen) {
        for (ActivityController<? extends Activity> controller : launched) {
            if (controller.get() == screen) return (ActivityController<T>) controller;
        }
        throw new AssertionError("not opened by launch: " + screen);
    }

    /** The system stops and destroys the screens that finished, before the user's next tap. */
    protected void closeFinishedScreens() {
        for (ActivityController<? extends Activity> controller : launched) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    /** The user leaves a screen for another app and comes back to it. */
    protected void leaveAndReturn(Activity screen) {
        controllerOf(screen).pause().stop().restart().resume();
    }

    /**
     * The server goes out of reach while the user is away from a screen; once they are back and the
     * answers have settled, how many connection alerts the screen has shown.
     */
    protected int connectionAlertsAfterComingBack(Activity screen) {
        waitFor(700);
        prefs().edit().putString("ip", "http://127.0.0.1:9/iss-barcode/v1/").apply();
        String failure = "We couldn't connect to local server";
        leaveAndReturn(screen);
        waitUntil("a connection alert", () -> shown(failure) > 0);
        waitFor(700);
        return shown(failure);
    }

    /** Opens the screen that an intent names, as the system does for startActivity. */
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
            launched.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's start: the manifest's launcher screen. */
    protected Activity launchApp() {
        return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Opens the screen that an activity starts next. */
    protected <T extends Activity> T follow(Activity from) {
        return launch(waitForStart(from));
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** The session that a sign-in stores, behind the licence check (the licence stand-in refuses). */
    protected void storeSession(String ccode) {
        String api = Constants.INSTANCE.getAPI_URL();
        prefs().edit().putString("userid", "17").putString("company", "Frischmarkt Adler GmbH - Berlin-Mitte")
                .putString("ccode", ccode).putString("defc", "FM100").putString("ip", api)
                .putString("localip", api).putString("ntype", "0").apply();
    }

    /** Home as the start opens it for a stored session, once its startup answers are in. */
    protected HomeActivity openHome() {
        storeSession("FM100");
        HomeActivity home = follow(launchApp());
        waitUntil("the startup answers", () -> prefs().getString("company_password", null) != null && shownDialog() != null);
        return home;
    }

    /** An item of branch FM100 as the back-end holds it now. */
    protected JsonObject storedItem(String artikelid) {
        for (JsonElement e : backend.data().getAsJsonObject("stores").getAsJsonObject("FM100").getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("artikelid").getAsString().equals(artikelid)) return e.getAsJsonObject();
        }
        return null;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows a list shows, laid out on a phone-sized screen. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The item_name text of each row. */
    protected static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) names.add(((TextView) row.findViewById(R.id.item_name)).getText().toString());
        return names;
    }

    /** Runs the main looper until the condition holds, while requests answer on their own threads. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets time pass, for pauses in typing and late answers, while the main looper runs. */
    protected void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(millis + " ms", () -> System.currentTimeMillis() > end);
    }

    protected Intent waitForStart(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil("an activity to start", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The latest alert dialog that is still showing (the progress spinner is no alert). */
    protected static AlertDialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i) instanceof AlertDialog) return (AlertDialog) dialogs.get(i);
        }
        return null;
    }

    /** How many alert dialogs have shown a message that contains the text. */
    protected static int shown(String text) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && message((AlertDialog) dialog).contains(text)) count++;
        }
        return count;
    }

    protected AlertDialog waitForMessage(String text) {
        waitUntil("the message " + text, () -> shownDialog() != null && message(shownDialog()).contains(text));
        return shownDialog();
    }

    protected AlertDialog waitForDialog() {
        waitUntil("a dialog", () -> shownDialog() != null);
        return shownDialog();
    }

    /** Presses a dialog button; the dialog hands the press to its listener through the main looper. */
    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String message(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
