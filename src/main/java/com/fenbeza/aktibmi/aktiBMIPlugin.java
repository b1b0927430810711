/*
 * Connects a Capacitor web layer to the app's native Android features. The web side calls the
 * single plugin method call with a "type" string. Each case reads its own options, works through
 * MainActivity.instance, DBHandler, DBHelper and the in-app, ad, Google Fit and Drive helpers, and
 * resolves the call. Messages from native code to the web go through SendEvent, which holds them
 * in stashedEvents until the web side sends "receivingOkay" and then replays them in order.
 * Database import has two steps: the "import" case opens a file picker, and the importDB activity
 * callback handles the chosen file. Prices are loaded once into static fields on MainActivity, and
 * later "price" calls read them from there.
 */
package com.fenbeza.aktibmi;

import android.content.Context;
import android.content.Intent;
import android.icu.text.NumberFormat;
import android.icu.util.Currency;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.facebook.appevents.AppEventsLogger;
import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.classes.User;
import de.fenbeza.aktibmi.util.AdHelper;
import de.fenbeza.aktibmi.util.AdHelperInterstitialV2;
import de.fenbeza.aktibmi.util.AppRater;
import de.fenbeza.aktibmi.util.Application;
import de.fenbeza.aktibmi.util.DriveServiceHelper;
import de.fenbeza.aktibmi.util.FileUtils;
import de.fenbeza.aktibmi.util.GoogleFitHelper;
import de.fenbeza.aktibmi.util.InAppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;

/**
 * Registered with Capacitor under the name aktiBMIPlugin, the name the web layer uses to reach
 * call. Other native code reaches the live plugin through the static instance field.
 */
@CapacitorPlugin(name = "aktiBMIPlugin")
public class aktiBMIPlugin extends Plugin {
    /**
     * Set by the constructor and again by the "init" case, so it points at the most recently
     * created or initialised plugin. Cases such as enableDrive and enableFit send their events
     * through it.
     */
    public static aktiBMIPlugin instance;
    /**
     * Holds only the most recently started player from playSound. Earlier players are not tracked
     * here; each one releases itself in its completion listener.
     */
    MediaPlayer mp;
    /**
     * Stays false until the web side calls the "receivingOkay" case. While it is false, both
     * SendEvent overloads store events instead of delivering them.
     */
    boolean receiveOkay = false;

    /**
     * Events waiting for delivery, in arrival order. Each pair is the event name and its payload;
     * a null payload means the overload without data was used. Duplicates are kept, so an event
     * stashed twice is delivered twice.
     */
    ArrayList<Pair<String, JSObject>> stashedEvents = new ArrayList<Pair<String, JSObject>>();
    /**
     * Guards the lookup in the "price" case so that only the first call seeing an empty cached
     * monthly price starts checkInApp. Later calls skip the lookup, even while it is still
     * running, and read whatever the cache holds.
     */
    boolean priceRequestStarted = false;

    /**
     * Capacitor creates the plugin. Storing this in the static field here makes it reachable
     * before the web side sends "init".
     */
    public aktiBMIPlugin()
    {
        super();
        instance = this;
    }

    /**
     * The sound argument is a raw resource name without extension. getIdentifier turns it into the
     * resource ID that MediaPlayer.create loads from the activity's resources.
     */
    public void playSound(String sound)
    {
        int fileID = MainActivity.instance.getResources().getIdentifier(sound, "raw", MainActivity.instance.getPackageName());

        mp = MediaPlayer.create(MainActivity.instance, fileID);
        // The lambda parameter shadows the field, so each player resets and releases itself when
        // its own playback ends. This holds even if a later playSound has already replaced the
        // field.
        mp.setOnCompletionListener(mp -> {
            mp.reset();
            mp.release();
        });
        mp.start();
    }

    /**
     * Turns a date string from the web layer into a Joda DateTime, choosing the parser by the
     * string's shape. An empty string gives the current time, and a string containing "T" is read
     * as ISO 8601. Anything else must match yyyy-MM-dd HH:mm:ss. A string that fits neither parser
     * makes Joda throw IllegalArgumentException, which is not caught here.
     */
    public DateTime parseDate(String date)
    {
        if (date.equals(""))
            return new DateTime();

        // Any "T" selects the ISO branch, so this relies on the space-separated format never
        // containing that letter.
        if (date.contains("T")) /* ISO format */
        {
            // withZone converts the parsed instant into the device's default zone. An ISO string
            // with an offset keeps its instant but is expressed in local time.
            DateTimeZone zone = DateTimeZone.getDefault();
            return ISODateTimeFormat.dateTime().withZone(zone).parseDateTime(date);
        }

        // Fixing the locale keeps parsing independent of the device language. The result is in the
        // default zone, since the pattern carries no offset.
        return DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH).parseDateTime(date);
    }

    /**
     * Sends an event with an empty payload. Before receiveOkay, the name is stashed with a null
     * payload, which the "receivingOkay" replay uses to pick this overload again.
     */
    public void SendEvent(String serviceName)
    {
        if (!receiveOkay) /* defer sending the event until receiving is okay. */
        {
            stashedEvents.add(new Pair<String, JSObject>(serviceName, null));
            return;
        }

        JSObject event = new JSObject();
        notifyListeners(serviceName, event);
    }

    /**
     * Same buffering as the payload-less overload, but the given payload object is kept for later
     * delivery.
     */
    public void SendEvent(String serviceName, JSObject event)
    {
        if (!receiveOkay)
        {
            stashedEvents.add(new Pair<>(serviceName, event));
            return;
        }

        notifyListeners(serviceName, event);
    }

    /**
     * Runs when the picker started by the "import" case returns; Capacitor finds it by the name
     * "importDB" passed to startActivityForResult. Every path resolves the call with a "result"
     * boolean, which is true only after importDatabase and the re-initialisation have run without
     * an IOException.
     */
    @ActivityCallback
    public void importDB(PluginCall call, ActivityResult result)
    {
        Context context = MainActivity.instance;

        Intent data = result.getData();
        // A cancelled picker gives no data Intent or no Uri. That is reported as result false,
        // with no toast.
        if (data == null || data.getData() == null)
        {
            JSObject ret = new JSObject();
            ret.put("result", false);
            call.resolve(ret);
            return;
        }

        String error = "";
        DBHandler dbHandler = new DBHandler(context,"",null,1);
        Uri uri = data.getData();
        // The path string is used only for the name check below. The import itself reads through
        // the content resolver with the original Uri.
        String path = FileUtils.getPath(context, uri);
        int errorCode = 0;
        // The check is case-sensitive and looks for both substrings anywhere in the path. For
        // example, "aktiBMI.db" passes but "AKTIBMI.DB" fails with errorCode 1.
        if (!path.contains("akti") || !path.contains(".db"))
        {
            errorCode = 1;
            error = "Wrong file (e. g. aktiBMI.db) or you have to copy the file to the device first.";
        }

        if (errorCode == 0)
        {
            try {
                // openInputStream can throw FileNotFoundException, a subclass of IOException. An
                // unreadable Uri therefore lands in the same catch as a failed import.
                dbHandler.importDatabase(context,  context.getContentResolver().openInputStream(uri));
                // DBHelper.Init runs again for each of the four model classes once the imported
                // database is in place, before success is reported.
                DBHelper.Init(context, BMI.class);
                DBHelper.Init(context, User.class);
                DBHelper.Init(context, WeightReminder.class);
                DBHelper.Init(context, OnboardingQuestions.class);


                JSObject ret = new JSObject();
                ret.put("result", true);
                call.resolve(ret);
            } catch (IOException e) {
                JSObject ret = new JSObject();
                ret.put("result", false);
                call.resolve(ret);
                // The web side gets result false, while the toast shows the exception message to
                // the user and the stack trace goes to the log.
                Toast.makeText(context, "Error while import - " + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
        else
        {
            JSObject ret = new JSObject();
            ret.put("result", false);
            call.resolve(ret);
            // Reached only through the failed name check, so the toast shows the fixed message set
            // above.
            Toast.makeText(context, "Error while import - " + error, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The single entry point for the web layer: the "type" option selects a case, and each case
     * reads its own options from the same call. Many cases resolve at once, even when the work
     * they start finishes later on another thread or in another activity.
     */
    @PluginMethod
    public void call(PluginCall call) throws JSONException {
        switch (call.getString("type"))
        {
            case "exportPDF":
            {
                String dataUrl = call.getString("data");
                // Accepts a data URL and decodes only what follows the first comma;
                // "data:application/pdf;base64,XXXX" decodes "XXXX". Without a comma, indexOf
                // gives -1, the substring starts at 0 and the whole string is decoded.
                byte[] data = Base64.decode(dataUrl.substring(dataUrl.indexOf(",") + 1), Base64.DEFAULT);
                MainActivity.instance.exportPDF(data);
                call.resolve();
            }
                break;
            case "startPromo":
                // Stores the current time as the promo start, which the promoActive and promoStart
                // cases read back through Functions.
                de.fenbeza.aktibmi.util.Functions.setPromoStart(MainActivity.instance, new DateTime());
                call.resolve();
                break;
            case "adsRemoved":
            {
                JSObject ret = new JSObject();
                ret.put("value", AdHelper.isPremium(MainActivity.instance));
                call.resolve(ret);
            }
                break;
            case "instanceID":
                // getToken(true) forces a fresh token rather than a cached one. The call is
                // resolved inside the listener, so the web side waits for either the token or the
                // "no-token" fallback.
                FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstallationTokenResult> task) {
                        JSObject ret = new JSObject();
                        if (task.isSuccessful()) {
                            ret.put("value", task.getResult().getToken());
                        }
                        else
                            ret.put("value", "no-token");

                        call.resolve(ret);
                    }
                });
                break;
            case "initInterstitial":
                // The ad helpers run on the UI thread. call.resolve runs straight after posting,
                // without waiting for the ad to load or show.
                MainActivity.instance.runOnUiThread(() -> {
                    AdHelperInterstitialV2.init(MainActivity.instance);
                });
                call.resolve();
                break;
            case "showAdsenseInterstitial":
                MainActivity.instance.runOnUiThread(() -> {
                    AdHelperInterstitialV2.showAdsense(MainActivity.instance);
                });
                call.resolve();
                break;
            case "showFacebookInterstitial":
                MainActivity.instance.runOnUiThread(() -> {
                    AdHelperInterstitialV2.showFacebook(MainActivity.instance);
                });
                call.resolve();
                break;
            case "promoActive":
            {
                JSObject ret = new JSObject();
                ret.put("value", de.fenbeza.aktibmi.util.Functions.isPromoActive(MainActivity.instance));
                call.resolve(ret);
            }
                break;
            case "privacy":
            {
                String url = "https://www.bmi-tracker.example/appprivacy";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                MainActivity.instance.startActivity(i);
                call.resolve();
            }
                break;
            case "build":
            {
                JSObject ret = new JSObject();
                // Returns a fixed build number written into this case.
                ret.put("value", 210);
                call.resolve(ret);
            }
                break;
            case "translation": {
                JSObject ret = new JSObject();
                JSObject list = new JSObject();
                // Reflection over the generated R.string class yields one public static int field
                // per string resource. getInt(null) reads the static resource ID, and getString
                // resolves it in the current locale. The result maps every resource name to its
                // translated text.
                java.lang.reflect.Field[] fields = R.string.class.getFields();
                for (int i = 0; i < fields.length; i++) {
                    try {
                        list.put(fields[i].getName(), getContext().getString(fields[i].getInt(null)));
                    } catch (IllegalAccessException e) {
                        // The exception is rethrown unchecked because call declares only
                        // JSONException.
                        throw new RuntimeException(e);
                    }
                }

                ret.put("list", list);
                call.resolve(ret);
                break;
            }
            case "get": {
                // Runs the SQL from the "query" option through DBHelper and returns the rows as a
                // JSArray under "list".
                JSArray list = DBHelper.ToList(MainActivity.instance, call.getString("query"));
                JSObject ret = new JSObject();
                ret.put("list", list);
                call.resolve(ret);
                break;
            }
            case "fakePro": {
                // Without "val" this case only reads the flag; with "val" it sets the flag first,
                // so the reply shows the state after the call. The flag is a static field on
                // Functions, held in memory for the process.
                if (call.hasOption("val"))
                    de.fenbeza.aktibmi.util.Functions.fakePro = call.getBoolean("val");

                JSObject ret = new JSObject();
                ret.put("value", de.fenbeza.aktibmi.util.Functions.fakePro);
                call.resolve(ret);
            }
                break;
            case "locale": {
                JSObject ret = new JSObject();
                // Only the language code, such as "de" or "en", without the country part.
                ret.put("value", java.util.Locale.getDefault().getLanguage());
                call.resolve(ret);
                break;
            }
            case "deleteEntry": {
                // Reads the stored row to get its creation time, which is the timestamp updateBMI
                // uses for the Fit data points. get(0) requires a row with this ID to exist.
                int id = call.getInt("id");
                BMI entry = DBHelper.ToList(MainActivity.instance, BMI.class, "SELECT * FROM tbl_bmi_values WHERE ID = " + id).get(0);
                new GoogleFitHelper(MainActivity.instance, MainActivity.instance).Delete(DataType.TYPE_WEIGHT, entry.created.getMillis(), null);

                // Fat data is written only for entries with fat above zero, so only those have a
                // fat point to remove.
                if (entry.fat > 0) {
                    new GoogleFitHelper(MainActivity.instance, MainActivity.instance).Delete(DataType.TYPE_BODY_FAT_PERCENTAGE, entry.created.getMillis(), null);
                }

                call.resolve();
            }
                break;
            case "enableDrive": {
                // The new state is the negation of the stored Drive backup setting. It is passed
                // to activateBackup and sent to the web side in EVENT_DRIVE_ACTIVATED.
                boolean state = !de.fenbeza.aktibmi.util.Functions.getGoogleDriveBackup(MainActivity.instance);
                MainActivity.instance.mDriveHelper.activateBackup(state, null);
                JSObject info = new JSObject();
                info.put("active", state);
                aktiBMIPlugin.instance.SendEvent("EVENT_DRIVE_ACTIVATED", info);
                call.resolve();
            }
                break;
            case "share": {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Shares the store link from AppRater as plain text through a system chooser
                // titled with text_share.
                sendIntent.putExtra(Intent.EXTRA_TEXT, AppRater.playStoreURI(MainActivity.instance));
                MainActivity.instance.startActivity(Intent.createChooser(sendIntent, MainActivity.instance.getString(R.string.text_share)));
                call.resolve();
                break;
            }
            case "rate": {
                AppRater.rate(MainActivity.instance);
                call.resolve();
                break;
            }
            case "hasSeenPromo": {
                JSObject ret = new JSObject();
                ret.put("value", de.fenbeza.aktibmi.util.Functions.hasSeenPromo(MainActivity.instance));
                call.resolve(ret);
                break;
            }
            case "promoStart": {
                JSObject ret = new JSObject();
                ret.put("value", de.fenbeza.aktibmi.util.Functions.getPromoStart(MainActivity.instance));
                call.resolve(ret);
                break;
            }
            case "isDebug": {
                JSObject ret = new JSObject();
                ret.put("value", false);
                call.resolve(ret);
                break;
            }
            case "sawPromo": {
                de.fenbeza.aktibmi.util.Functions.setHasSeenPromo(MainActivity.instance);
                call.resolve();
                break;
            }
            case "fitActive": {
                JSObject ret = new JSObject();
                ret.put("value", de.fenbeza.aktibmi.util.Functions.getGoogleFit(MainActivity.instance));
                call.resolve(ret);
                break;
            }
            case "enableFit": {
                // Flips the stored Google Fit setting and connects or disconnects the helper to
                // match. The event payload below reads the setting back after the change.
                if (de.fenbeza.aktibmi.util.Functions.getGoogleFit(MainActivity.instance)) {
                    de.fenbeza.aktibmi.util.Functions.setGoogleFit(MainActivity.instance, false);
                    MainActivity.instance.googleFitHelper.Disconnect();
                } else {
                    de.fenbeza.aktibmi.util.Functions.setGoogleFit(MainActivity.instance, true);
                    MainActivity.instance.googleFitHelper.Connect();
                }

                JSObject info = new JSObject();
                info.put("active", de.fenbeza.aktibmi.util.Functions.getGoogleFit(MainActivity.instance));
                aktiBMIPlugin.instance.SendEvent("EVENT_FIT_ACTIVATED", info);
                call.resolve();
                break;
            }
            case "driveState": {
                JSObject ret = new JSObject();
                ret.put("value", de.fenbeza.aktibmi.util.Functions.getGoogleDriveBackup(MainActivity.instance));
                // The stored time is in seconds; multiplying by 1000L gives the milliseconds
                // Calendar needs, so 1000 becomes 1,000,000 ms. The long literal keeps the product
                // in long arithmetic.
                long timeStamp = de.fenbeza.aktibmi.util.Functions.getLastGoogleDriveBackup(MainActivity.instance);
                // Zero or less means no backup has been recorded, and "last" is sent as an empty
                // string.
                if (timeStamp > 0) {
                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                    calendar.setTimeInMillis(timeStamp * 1000L);

                    // Date and time use the device's own short formats, joined with a single
                    // space.
                    ret.put("last", DateFormat.getDateFormat(MainActivity.instance).format(calendar.getTime()) + " " + DateFormat.getTimeFormat(MainActivity.instance).format(calendar.getTime()));
                } else {
                    ret.put("last", "");
                }
                call.resolve(ret);
                break;
            }
            case "oldUnits": {
                JSObject ret = new JSObject();
                // Returns the unit settings kept by Functions, under the keys unitLength and
                // unitWeight.
                ret.put("unitLength", de.fenbeza.aktibmi.util.Functions.unitForLength(MainActivity.instance));
                ret.put("unitWeight", de.fenbeza.aktibmi.util.Functions.unitForWeight(MainActivity.instance));
                call.resolve(ret);
                break;
            }
            case "resetData": {
                // This case does not resolve the call itself; it passes the call on to
                // MainActivity.reset.
                MainActivity.instance.reset(call);
                break;
            }
            case "receivingOkay":
            {
                // The flag must be set before the replay. SendEvent checks it, so with the flag
                // still false each replayed event would be appended to stashedEvents while the
                // loop iterates over that same list.
                receiveOkay = true;
                for (Pair<String, JSObject> event: stashedEvents)
                {
                    // A null payload marks an event stashed through the overload without data, so
                    // the same overload delivers it.
                    if (event.second != null)
                        SendEvent(event.first, event.second);
                    else
                        SendEvent(event.first);
                }

                // Cleared only after the loop, because removing entries inside the for-each would
                // break the iteration.
                stashedEvents.clear();
                call.resolve();
            }
                break;
            case "import": {
                // Opens the system picker for any openable file. The result is routed to importDB,
                // which resolves this call.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(call, intent, "importDB");
                break;
            }
            case "exportCSV": {
                // Both exports start with a null argument, and the call resolves at once without
                // waiting for the export to finish.
                MainActivity.instance.exportCSV(null);
                call.resolve();
                break;
            }
            case "export": {
                MainActivity.instance.export(null);
                call.resolve();
                break;
            }
            case "buy": {
                // The same "value" code drives each switch below: a click event for the Facebook
                // logger, a click event for Application.Event, the product ID to buy and, for the
                // yearly offer, a second ID. A code matched by no case leaves ITEM_SKU empty and
                // logs nothing.
                AppEventsLogger fblogger = AppEventsLogger.newLogger(MainActivity.instance);

                switch (call.getString("value")) {
                    case "P":
                        fblogger.logEvent("Click Monthly Payment - PROMO");
                        break;
                    case "1M":
                        fblogger.logEvent("Click Monthly Payment");
                        break;
                    case "6M":
                        fblogger.logEvent("Click Yearly Payment");
                        break;
                    case "L":
                        fblogger.logEvent("Click Lifetime Payment");
                        break;
                    case "abo_offer_yearly":
                        fblogger.logEvent("Click Yearly Payment - PROMO");
                        break;
                }

                switch (call.getString("value")) {
                    case "P":
                        Application.Event("Click on Subscription Promo");
                        break;
                    case "1M":
                        Application.Event("Pro Version Frame - Click on Subscription 1 month");
                        break;
                    case "6M":
                        Application.Event("Pro Version Frame - Click on Subscription Yearly");
                        break;
                    case "L":
                        Application.Event("Pro Version Frame - Click on Single Payment");
                        break;
                    case "abo_offer_yearly":
                        Application.Event("Click Yearly Payment - PROMO");
                        break;
                }

                String ITEM_SKU = "";
                switch (call.getString("value")) {
                    case "P":
                        ITEM_SKU = MainActivity.instance.inapp.ITEM_SKU_ABO_PROMO;
                        break;
                    case "1M":
                        ITEM_SKU = MainActivity.instance.inapp.ITEM_SKU_ABO_BASIC;
                        break;
                    case "6M":
                        ITEM_SKU = MainActivity.instance.inapp.ITEM_SKU_ABO_BASIC_YEARLY;
                        break;
                    case "L":
                        ITEM_SKU = MainActivity.instance.inapp.ITEM_SKU_PREMIUM;
                        break;
                    case "abo_offer_yearly":
                        // The constant holds two comma-separated parts: the first is the product
                        // ID, and the second, taken below, is passed to purchase as sub. For "a,b"
                        // the product is "a" and sub is "b".
                        ITEM_SKU = MainActivity.instance.inapp.ITEM_SKU_ABO_BASIC_YEARLY_PROMO.split(",")[0];
                        break;
                }

                String sub = "";
                switch (call.getString("value")) {
                    case "abo_offer_yearly":
                        sub = MainActivity.instance.inapp.ITEM_SKU_ABO_BASIC_YEARLY_PROMO.split(",")[1];
                        break;
                }

                // The callback marks the user as pro, records the purchase through DBHandler,
                // sends EVENT_PURCHASED and logs the bought event for the same code. It reads
                // "value" from the call again when it runs.
                MainActivity.instance.inapp.purchase(ITEM_SKU, sub, purchased -> {
                    de.fenbeza.aktibmi.util.Functions.setProUser(MainActivity.instance, true);
                    DBHandler.getInstance().userPurchased();
                    SendEvent("EVENT_PURCHASED");

                    switch (call.getString("value")) {
                        case "P":
                            fblogger.logEvent("Monthly Payment - PROMO");
                            break;
                        case "1M":
                            fblogger.logEvent("Monthly Payment");
                            break;
                        case "6M":
                            fblogger.logEvent("Yearly Payment");
                            break;
                        case "L":
                            fblogger.logEvent("Lifetime Payment");
                            break;
                        case "abo_offer_yearly":
                            fblogger.logEvent("Yearly Payment - PROMO");
                            break;
                    }

                    switch (call.getString("value")) {
                        case "P":
                            Application.Event("Bought Promo Subscription");
                            break;
                        case "1M":
                            Application.Event("Bought Monthly Subscription");
                            break;
                        case "6M":
                            Application.Event("Bought Yearly Subscription");
                            break;
                        case "L":
                            Application.Event("Bought Lifetime");
                            break;
                        case "abo_offer_yearly":
                            Application.Event("Bought Promo Subscription Yearly");
                            break;
                    }

                });
                // Resolves right after starting the purchase flow, so the web side learns the
                // outcome from EVENT_PURCHASED, not from this call.
                call.resolve();
            }
            break;
            case "updateUser": {
                JSObject object = call.getObject("object");
                User user = new User();
                // optInt gives 0 for a missing id, which sends the record to addMain as a new user
                // below.
                user.id = object.optInt("id");
                user.uid = object.optInt("uid");
                user.birthday = parseDate(object.getString("birthday", ""));
                // stagedate is stored as the raw string, while birthday goes through parseDate,
                // where an empty string becomes the current time.
                user.stagedate = object.getString("stagedate", "");
                user.gender = object.optInt("gender");
                user.purchased = object.optInt("purchased");
                user.name = object.optString("name", "");
                user.image = object.optString("image", "");

                if (user.id == 0)
                    DBHandler.getInstance().addMain(user);
                else
                    DBHandler.getInstance().updateUser(user);

                call.resolve();
                break;
            }
            case "shareImage": {
                try {
                    String dataUrl = call.getString("data");
                    byte[] data = Base64.decode(dataUrl.substring(dataUrl.indexOf(",") + 1), Base64.DEFAULT);
                    call.getString("textProtocol");
                    // The file name is fixed, so each share overwrites the previous image in
                    // DataPath.
                    try (FileOutputStream outputStream = new FileOutputStream(de.fenbeza.aktibmi.util.Functions.DataPath(MainActivity.instance) + "/shared_image.png")) {
                        outputStream.write(data);
                    }

                    // The authority is the package name plus a fixed suffix. It has to match a
                    // FileProvider authority registered for the app, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri fileUri = FileProvider.getUriForFile(MainActivity.instance, MainActivity.instance.getApplicationContext().getPackageName() + ".de.fenbeza.aktibmi.provider", new File(de.fenbeza.aktibmi.util.Functions.DataPath(MainActivity.instance) + "/shared_image.png"));

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    // Grants the receiving app read access to the content Uri, because the file
                    // itself lies in app storage.
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sharingIntent.setType("image/png");
                    MainActivity.instance.startActivity(sharingIntent);
                } catch (IOException e) {
                    // A failed write is only logged; the call is still resolved below.
                    Log.d("XXX", "IOException while trying to write file for sharing: " + e.getMessage());
                }

                call.resolve();
                break;
            }
            case "updateBMI": {
                JSObject object = call.getObject("object");
                BMI bmi = new BMI();
                bmi.id = object.optInt("id");
                bmi.uid = object.optInt("uid");
                // optDouble returns NaN for a missing key, so absent measurements are stored as
                // NaN. NaN also fails the fat > 0 checks below, so no fat point is written for
                // them.
                bmi.weight = object.optDouble("weight");
                bmi.belly = object.optDouble("belly");
                bmi.desired_weight = object.optDouble("desired_weight");
                bmi.chest = object.optDouble("chest");
                bmi.description = object.getString("description");
                bmi.fat = object.optDouble("fat");
                bmi.height = object.optDouble("height");
                bmi.hip = object.optDouble("hip");
                bmi.last_modified = parseDate(object.getString("last_modified", ""));
                bmi.muscle = object.optDouble("muscle");
                bmi.waist = object.optDouble("waist");
                bmi.water = object.optDouble("water");
                bmi.created = parseDate(object.getString("created", ""));

                // An id of 0 means the entry is not stored yet. It is inserted and then written to
                // Google Fit at its creation time, with fat added only when positive.
                if (bmi.id == 0) {
                    DBHandler.getInstance().addBMI(bmi);

                    new GoogleFitHelper(MainActivity.instance, MainActivity.instance).WriteToGoogleFit(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, bmi.created.getMillis(), (float) bmi.weight);
                    if (bmi.fat > 0) {
                        new GoogleFitHelper(MainActivity.instance, MainActivity.instance).WriteToGoogleFit(DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE, bmi.created.getMillis(), (float) bmi.fat);
                    }

                } else {
                    // If no row matches the id, the new creation time is also used as the old Fit
                    // timestamp.
                    BMI oldEntry = null;

                    ArrayList<BMI> list = DBHelper.ToList(MainActivity.instance, BMI.class, "SELECT * FROM tbl_bmi_values WHERE ID = " + bmi.id);
                    if (list.size() > 0)
                        oldEntry = list.get(0);

                    // Google Fit entries are keyed by the previously stored creation time
                    DateTime timeStamp = oldEntry != null ? oldEntry.created : bmi.created;
                    DBHandler.getInstance().updateBMI(bmi);

                    new GoogleFitHelper(MainActivity.instance, MainActivity.instance).UpdateGoogleFitEntry(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, timeStamp.getMillis(), bmi.created.getMillis(), (float) bmi.weight);
                    if (bmi.fat > 0) {
                        new GoogleFitHelper(MainActivity.instance, MainActivity.instance).UpdateGoogleFitEntry(DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE, timeStamp.getMillis(), bmi.created.getMillis(), (float) bmi.fat);
                    }
                }

                // Marks the backup as out of date and starts a Drive backup only after the web
                // side has its answer, so the backup does not hold up the reply.
                DriveServiceHelper.redoBackup = true;
                call.resolve();
                MainActivity.instance.mDriveHelper.startBackup();
                break;
            }
            case "price": {
                String productSKU = call.getString("value");
                JSObject ret = new JSObject();
                // Prices are cached in MainActivity's static fields, and an empty monthly price
                // means they have not been fetched. The first such call starts checkInApp and
                // returns without a reply. Each price that arrives is cached and announced with
                // PRICE_UPDATED, so the web side can call again and read the cache.
                if (Objects.equals(MainActivity.aboBasicPrice, "") && !priceRequestStarted) {
                    priceRequestStarted = true;
                    MainActivity.instance.inapp.checkInApp(new InAppHelper.Callback() {
                        @Override
                        public void purchased(boolean isPremium) {
                        }
                    }, new InAppHelper.PriceCallback() {
                        @Override
                        public void itemPrice(String productSKU, String price, long priceAsMicro) {
                            if (productSKU.equals(MainActivity.instance.inapp.ITEM_SKU_ABO_BASIC)) {
                                // Price strings are tidied before caching by removing ",00" and
                                // all whitespace. So "4,00 €" becomes "4€", while "4,99 €" becomes
                                // "4,99€".
                                MainActivity.aboBasicPrice = price.replace(",00", "").replaceAll("\\s+", "");
                                // Micros are kept for the 6M figures below; one currency unit is
                                // 1,000,000 micros.
                                MainActivity.aboBasicPriceMicros = priceAsMicro;
                            } else if (productSKU.equals(MainActivity.instance.inapp.ITEM_SKU_ABO_BASIC_YEARLY)) {
                                MainActivity.aboBasicPriceYearly = price.replace(",00", "").replaceAll("\\s+", "");
                                MainActivity.aboBasicPriceYearlyMicros = priceAsMicro;
                            } else if (productSKU.equals(MainActivity.instance.inapp.ITEM_SKU_PREMIUM)) {
                                MainActivity.aboBasicPriceLifetime = price.replace(",00", "").replaceAll("\\s+", "");
                            } else if (productSKU.equals(MainActivity.instance.inapp.ITEM_SKU_ABO_PROMO)) {
                                MainActivity.aboBasicPromo = price.replace(",00", "").replaceAll("\\s+", "");
                            } else if (productSKU.equals(MainActivity.instance.inapp.ITEM_SKU_ABO_BASIC_YEARLY_PROMO)) {
                                MainActivity.aboBasicPromoYear = price.replace(",00", "").replaceAll("\\s+", "");
                                MainActivity.aboBasicPromoYearMicros = priceAsMicro;
                            }

                            SendEvent("PRICE_UPDATED");
                        }
                    });
                    return;
                }

                switch (productSKU) {
                    case "P":
                        ret.put("value", MainActivity.aboBasicPromo);
                        break;
                    case "1M":
                        ret.put("value", MainActivity.aboBasicPrice);
                        break;
                    case "6M":
                        ret.put("originalPrice", "");
                        ret.put("reducedPricePerMonth", "");
                        // The extra figures need android.icu NumberFormat, available from API 24,
                        // and a known currency code. Otherwise originalPrice and
                        // reducedPricePerMonth stay empty strings and no discount is sent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && InAppHelper.currency != null) {
                            NumberFormat format = NumberFormat.getCurrencyInstance();
                            format.setCurrency(Currency.getInstance(InAppHelper.currency));

                            // The percentage by which the yearly promo undercuts the regular
                            // yearly price. With 40,000,000 yearly and 30,000,000 promo micros,
                            // this gives 100 − (100 / 40) × 30 = 25.
                            ret.put("discount", 100.0d - (100.0d / (MainActivity.aboBasicPriceYearlyMicros / 1000000d)) * (MainActivity.aboBasicPromoYearMicros / 1000000d));

                            // originalPrice is twelve monthly payments: 5,000,000 micros × 12 /
                            // 1,000,000 = 60, in the store currency. reducedPricePerMonth spreads
                            // the yearly price over twelve months: 36,000,000 / 12 / 1,000,000 =
                            // 3.
                            ret.put("originalPrice", format.format((MainActivity.aboBasicPriceMicros * 12d) / 1000000d));
                            ret.put("reducedPricePerMonth", format.format((MainActivity.aboBasicPriceYearlyMicros / 12d) / 1000000d));
                        }
                        ret.put("value", MainActivity.aboBasicPriceYearly);
                        break;
                    case "L":
                        ret.put("value", MainActivity.aboBasicPriceLifetime);
                        break;
                    case "abo_offer_yearly":
                        ret.put("value", MainActivity.aboBasicPromoYear);
                        break;
                }

                call.resolve(ret);
                break;
            }
            case "mixpanel": {
                String name = call.getString("name");
                try {
                    // Any exception from Application.Event is dropped, so this case always
                    // resolves.
                    Application.Event(name);
                } catch (Exception ignored) {
                }
                call.resolve();
                break;
            }
            case "playSound": {
                playSound(call.getString("data"));
                call.resolve();
                break;
            }
            case "addOnboardingQuestions":
            {
                JSObject object = call.getObject("object");
                OnboardingQuestions question = new OnboardingQuestions();
                question.id = object.optInt("id");
                question.uid = object.optInt("uid");
                question.referenceID = object.optInt("referenceID");
                question.value = object.getString("value", "");
                question.questionID = object.optInt("questionID");

                // Questions are always added; unlike users, BMI entries and reminders, there is no
                // id check to choose an update.
                DBHandler.getInstance().addOnboardingQuestions(question);
                call.resolve();
            }
                break;
            case "updateWeightReminder":
            {
                JSObject object = call.getObject("object");
                WeightReminder reminder = new WeightReminder();
                reminder.id = object.optInt("id");
                reminder.uid = object.optInt("uid");
                reminder.time = object.getString("time", "");
                reminder.checkReminder = object.optInt("checkReminder");
                reminder.day = object.optInt("day");

                // Same rule as the other records: an id of 0 inserts, and any other id updates
                // that row.
                if (reminder.id == 0)
                    DBHandler.getInstance().addWeightReminder(reminder);
                else
                    DBHandler.getInstance().updateWeightReminder(reminder);

                call.resolve();
            }
                break;
            case "init": {
                // Points the static field at this plugin again, for when another plugin object was
                // created after it.
                aktiBMIPlugin.instance = this;
                call.resolve();
                break;
            }
            case "consent": {
                // The consent methods on Application take the activity and run on the UI thread.
                // The call resolves without waiting for the user's choice.
                MainActivity.instance.runOnUiThread(() -> {
                    ((Application) MainActivity.instance.getApplication()).loadForm(MainActivity.instance);
                });
                call.resolve();
                break;
            }
            case "consentForm": {
                MainActivity.instance.runOnUiThread(() -> {
                    ((Application) MainActivity.instance.getApplication()).editConsent(MainActivity.instance);
                });
                call.resolve();
                break;
            }
            case "fetchRemoteConfig": {
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                // A minimum fetch interval of 0 sends every fetchAndActivate to the server instead
                // of serving values still inside a caching window.
                remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(0)
                        .build());

                remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(MainActivity.instance, new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(@NonNull Task<Boolean> task) {
                                if (task.isSuccessful()) {
                                    JSObject object = new JSObject();
                                    // Resolves with three flags read from the activated config; a
                                    // key absent from the config reads as false.
                                    object.put("showBMIAssesmentAfterPaywall", remoteConfig.getBoolean("showBMIAssesmentAfterPaywall"));
                                    object.put("showOnboardingLastQuestions", remoteConfig.getBoolean("showOnboardingLastQuestions"));
                                    object.put("showOnboardingQuestions", remoteConfig.getBoolean("showOnboardingQuestions"));
                                    call.resolve(object);
                                }
                                else
                                    call.reject("Remote config fetch failed", task.getException());
                            }
                        });
            }
            break;

            case "isPro": {
                JSObject object = new JSObject();
                // Reports Functions.isProUser. The purchase callback in the "buy" case calls
                // setProUser with true.
                object.put("value", de.fenbeza.aktibmi.util.Functions.isProUser(MainActivity.instance));
                call.resolve(object);
                break;
            }
        }
    }
}
