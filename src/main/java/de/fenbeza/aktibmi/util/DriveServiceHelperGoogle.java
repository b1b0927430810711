/*
 * Backs up the app's database file to a Google Drive folder named aktiBMI, one file per device.
 * startBackup and activateBackup build one shared GoogleApiClient and try a silent sign-in. If
 * that succeeds, they pass the result to handleSignInResult. If sign-in is required, they start
 * the interactive sign-in activity, whose result comes back through onActivityResult.
 * handleSignInResult stores the Drive client in mDriveService, which the Drive task methods use,
 * so those methods only work after a sign-in. All Drive tasks run on one single-thread executor,
 * and the static uploadActive flag stops a second upload chain from starting while one is running.
 */
package de.fenbeza.aktibmi.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Pair;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.fenbeza.aktibmi.aktiBMIPlugin;
import com.getcapacitor.JSObject;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import de.fenbeza.aktibmi.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Implements the connection-failed listener because enableAutoManage below needs one; failures are
 * ignored.
 */
public class DriveServiceHelperGoogle extends DriveServiceHelper implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * With a single thread, Drive requests run one at a time off the calling thread, in the order
     * they were submitted.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    private final FragmentActivity mContext;
    static boolean uploadActive = false;
    /**
     * Built on the first call to startBackup or activateBackup and reused after that; onStart and
     * onStop only act on it once it exists.
     */
    GoogleApiClient mGoogleClient;
    /**
     * Stays null until a sign-in reaches handleSignInResult; a Drive task started before that
     * fails with a NullPointerException inside the task.
     */
    private Drive mDriveService;
    /**
     * Tags the interactive sign-in request so onActivityResult can pick out its own result.
     */
    private static final int REQUEST_CODE_SIGN_IN = 1001;


    public DriveServiceHelperGoogle(FragmentActivity activity) {
        mContext = activity;
    }

    /**
     * Kept from activateBackup so that onActivityResult can clear or update the same label after
     * interactive sign-in.
     */
    TextView textLastAutoBackup;

    @Override
    public void startBackup() {
        // Runs only when the backup setting is on and either the stored difference is at least 1
        // or redoBackup is set. With a difference of 0 and redoBackup false, nothing happens;
        // redoBackup is cleared here, so it forces only one run.
        if (Functions.getGoogleDriveBackup(mContext))
            if (Functions.getDiffLastGoogleDriveBackup(mContext) >= 1 || redoBackup) {
                redoBackup = false;
                String debugClientId = "YOUR_CLIENT_ID.apps.googleusercontent.com";
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(debugClientId)
                        .requestEmail()
                        .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                        .build();
                // The client is created only once; enableAutoManage ties its connection to the
                // activity's lifecycle.
                if (mGoogleClient == null)
                    mGoogleClient = new GoogleApiClient.Builder(mContext)
                            .enableAutoManage(mContext, this)
                            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                            .build();
                // Silent sign-in uses an account that was already granted, without showing any UI.
                OptionalPendingResult<GoogleSignInResult> pendingResult = Auth.GoogleSignInApi.silentSignIn(mGoogleClient);
                pendingResult.setResultCallback((GoogleSignInResult result) -> {
                    // A null label is passed, so a scheduled backup does not update any text.
                    // Status codes other than SIGN_IN_REQUIRED are dropped without action.
                    if (result.isSuccess())
                        handleSignInResult(mContext, null, result, null);
                    else if (result.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_REQUIRED) {
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleClient);
                        // The result returns to the activity with REQUEST_CODE_SIGN_IN and is
                        // handled by onActivityResult here.
                        mContext.startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
                    }
                });
            }
    }

    @Override
    public void activateBackup(boolean activate, TextView textLastAutoBackup) {
        // Stored before sign-in because an interactive sign-in finishes later, in
        // onActivityResult.
        this.textLastAutoBackup = textLastAutoBackup;
        // The setting is saved before sign-in; cancelling the interactive sign-in sets it back to
        // false.
        Functions.setGoogleDriveBackup(mContext, activate);
        String debugClientId = "YOUR_CLIENT_ID.apps.googleusercontent.com";
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(debugClientId)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .build();
        if (mGoogleClient == null)
            mGoogleClient = new GoogleApiClient.Builder(mContext)
                    .enableAutoManage(mContext, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();


        // Activation uploads at once and skips the time check that startBackup applies.
        if (activate) {
            OptionalPendingResult<GoogleSignInResult> pendingResult = Auth.GoogleSignInApi.silentSignIn(mGoogleClient);
            pendingResult.setResultCallback((GoogleSignInResult result) -> {
                if (result.isSuccess())
                    handleSignInResult(mContext, null, result, textLastAutoBackup);
                else if (result.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_REQUIRED) {
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleClient);
                    mContext.startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
                }
            });
        } else if (mGoogleClient.isConnected()) {
            // Signs out, then disconnects and reconnects, so a later activation starts from a
            // signed-out client; nothing happens if the client is not connected.
            Auth.GoogleSignInApi.signOut(mGoogleClient);
            mGoogleClient.disconnect();
            mGoogleClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onStop() {
        // The null check covers lifecycle calls that arrive before any backup call has created the
        // client.
        if (mGoogleClient != null)
            if (mGoogleClient.isConnected())
                mGoogleClient.disconnect();
    }

    @Override
    public void onStart() {
        // Reconnects the client whenever the activity starts, once it has been created.
        if (mGoogleClient != null)
            mGoogleClient.connect();
    }

    /**
     * Uploads content as a new file named fileName inside folderId and completes with the new
     * file's id, or fails with the Drive or IO error.
     */
    public Task<String> createFile(String folderId, String fileName, ByteArrayContent content) {
        return Tasks.call(mExecutor, () -> {
            File metadata = new File()
                    .setParents(Collections.singletonList("root"))
                    .setMimeType("application/db")
                    .setName(fileName);
            File googleFile = null;
            // Replaces the root parent set just above, so the file is placed in folderId.
            metadata.setParents(Collections.singletonList(folderId));
            googleFile = mDriveService.files().create(metadata, content).execute();
            // A null response fails the task instead of completing it with a null id.
            if (googleFile == null) {
                throw new IOException("Null result when requesting file creation.");
            }
            return googleFile.getId();
        });
    }

    /**
     * Makes two requests, one for the file's name and one for its content. Lines are joined
     * without separators, so "a\nb" comes back as "ab".
     */
    public Task<Pair<String, String>> readFile(String fileId) {
        return Tasks.call(mExecutor, () -> {
            String name = mDriveService.files().get(fileId).execute().getName();
            try (InputStream is = mDriveService.files().get(fileId).executeMediaAsInputStream();
                 BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                StringBuilder stringBuilder = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                return Pair.create(name, stringBuilder.toString());
            }
        });
    }

    /**
     * Replaces both the content and the name of an existing file, so repeated backups overwrite
     * one Drive file rather than adding copies.
     */
    public Task<Void> saveFile(String fileId, String name, ByteArrayContent content) {
        return Tasks.call(mExecutor, () -> {
            File metadata = new File().setName(name);
            mDriveService.files().update(fileId, metadata, content).execute();
            return null;
        });
    }


    /**
     * The query uses Drive's search syntax. Setting the spaces to "drive" limits the search to the
     * user's Drive, and only the first page of results comes back because no page token is
     * followed.
     */
    public Task<FileList> queryFiles(String query) {
        return Tasks.call(mExecutor, new Callable<FileList>() {
            @Override
            public FileList call() throws Exception {
                return mDriveService.files().list()
                        .setSpaces("drive")
                        .setQ(query)
                        .execute();
            }
        });
    }

    public Task<File> createFolder(String name) {
        return Tasks.call(mExecutor, new Callable<File>() {
            @Override
            public File call() throws Exception {

                File metadata = new File()
                        .setName(name)
                        .setMimeType("application/vnd.google-apps.folder");

                // The response holds only the id field; handleSignInResult reads it with
                // get("id").
                return mDriveService.files().create(metadata)
                        .setFields("id")
                        .execute();
            }
        });
    }

    /**
     * The caller starts this intent and then passes the returned Uri to
     * openFileUsingStorageAccessFramework.
     */
    public Intent createFilePickerIntent() {

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");

        return intent;

    }


    public Task<Pair<String, String>> openFileUsingStorageAccessFramework(
            ContentResolver contentResolver, Uri uri) {
        return Tasks.call(mExecutor, () -> {
            // Retrieve the document's display name from its metadata.
            String name;
            // A null or empty cursor fails the task with an IOException, before the content is
            // opened.
            try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                } else {
                    throw new IOException("Empty cursor returned for file.");
                }
            }

            // Read the document's contents as a String.
            String content;
            // As in readFile, line breaks are dropped from the content.
            try (InputStream is = contentResolver.openInputStream(uri);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                content = stringBuilder.toString();
            }

            return Pair.create(name, content);
        });
    }


    /**
     * Reads the whole file into memory in 4096-byte chunks. A read error still closes both streams
     * and then propagates, while errors from closing are ignored.
     */
    public static byte[] read(java.io.File file) throws IOException {

        ByteArrayOutputStream ous = null;
        InputStream ios = null;
        try {
            byte[] buffer = new byte[4096];
            ous = new ByteArrayOutputStream();
            ios = new FileInputStream(file);
            int read = 0;
            while ((read = ios.read(buffer)) != -1) {
                ous.write(buffer, 0, read);
            }
        } finally {
            try {
                if (ous != null)
                    ous.close();
            } catch (IOException e) {
                // swallow
            }
            try {
                if (ios != null)
                    ios.close();
            } catch (IOException e) {
                // swallow
            }
        }
        // Safe after close because closing a ByteArrayOutputStream has no effect on its buffer.
        return ous.toByteArray();
    }

    /**
     * Starts an upload chain from a sign-in. startBackup and activateBackup pass the silent
     * sign-in result, while onActivityResult passes the returned intent. The chain finds or
     * creates the folder, then finds or creates the device file, updating textView when it is not
     * null.
     */
    public void handleSignInResult(Context context, Intent intent, GoogleSignInResult googleSignInResult, TextView textView) {
        // The flag is static, so it is shared by every instance. A second call while an upload
        // chain is running returns at once. Only the success and failure listeners of that chain,
        // or a failed read of the database, clear it again.
        if (uploadActive)
            return;
        uploadActive = true;
        // Builds a Drive client limited to the DRIVE_FILE scope, which covers only files that this
        // app created or opened.
        OnSuccessListener<GoogleSignInAccount> onSignedIn = googleSignInAccount -> {

            GoogleAccountCredential credential =
                    GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_FILE));
            credential.setSelectedAccount(googleSignInAccount.getAccount());
            Drive googleDriveService =
                    new Drive.Builder(
                            AndroidHttp.newCompatibleTransport(),
                            new GsonFactory(),
                            credential)
                            .setApplicationName("aktiBMI")
                            .build();

            // Stored on the instance so that queryFiles, createFolder, saveFile and createFile use
            // this signed-in client.
            mDriveService = googleDriveService;

            byte[] bytesArray = null;
            // If reading fails, the stack trace is printed, the upload flag is released and
            // nothing is uploaded.
            java.io.File originalFile = context.getDatabasePath("aktiBMI.db");
            try {
                bytesArray = DriveServiceHelperGoogle.read(originalFile);
            } catch (IOException e) {
                e.printStackTrace();
                uploadActive = false;
                return;
            }

            // One file per device model: a model of "X1" gives "aktiBMI - X1.db", so devices do
            // not overwrite each other's backup.
            String filename = "aktiBMI - " + Build.MODEL + ".db";


            final byte[] finalBytesArray = bytesArray;
            // Receives the folder id, then updates the device's existing file if it finds one, or
            // creates it if not. Every failure listener in the chain clears uploadActive.
            TaskRunner.Callback callback = new TaskRunner.Callback<String>() {
                @Override
                public void onComplete(String id) {
                    // With a folder id of "abc", the query becomes "'abc' in parents and trashed =
                    // false", which lists the folder's children that are not in the trash.
                    queryFiles("'" + id + "' in parents and trashed = false").addOnSuccessListener(fileList -> {
                        for (File file : fileList.getFiles()) {
                            if (file.getName().equals(filename)) {
                                // The content has no MIME type, so only the bytes and the name are
                                // sent in the update.
                                saveFile(file.getId(), filename, new ByteArrayContent(null, finalBytesArray)).addOnFailureListener(e -> {
                                    uploadActive = false;
                                    e.printStackTrace();
                                }).addOnSuccessListener(s -> {
                                    uploadActive = false;
                                    Functions.setLastGoogleDriveBackup(context);
                                    if (textView != null) {
                                        long time = Functions.getLastGoogleDriveBackup(context);
                                        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                                        // The stored value is treated as seconds and scaled to
                                        // milliseconds: 60 becomes 60000.
                                        cal.setTimeInMillis(time * 1000);
                                        String date = DateFormat.getDateFormat(context).format(cal.getTime());
                                        String timestr = DateFormat.getTimeFormat(context).format(cal.getTime());
                                        textView.setText(context.getString(R.string.auto_data_backup_last) + ": " + date + " " + timestr);

                                    }

                                });
                                // Stops at the first name match, so if several files share the
                                // name, only the first one listed is updated and no new file is
                                // created.
                                return;
                            }
                        }
                        // Reached only when no child has the device file name, so a new file is
                        // created in the folder.
                        if (finalBytesArray != null)
                            createFile(id, filename, new ByteArrayContent(null, finalBytesArray)).addOnFailureListener(e -> {
                                uploadActive = false;
                                e.printStackTrace();
                            }).addOnSuccessListener(s -> {
                                uploadActive = false;
                                Functions.setLastGoogleDriveBackup(context);

                                if (textView != null) {
                                    long time = Functions.getLastGoogleDriveBackup(context);
                                    Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                                    cal.setTimeInMillis(time * 1000);
                                    String date = DateFormat.getDateFormat(context).format(cal.getTime());
                                    String timestr = DateFormat.getTimeFormat(context).format(cal.getTime());
                                    textView.setText(context.getString(R.string.auto_data_backup_last) + ": " + date + " " + timestr);

                                }

                            });
                    }).addOnFailureListener(e -> {
                        uploadActive = false;
                        e.printStackTrace();
                    });
                }
            };


            // This is the first step of the chain. The query already filters by name, and the loop
            // also checks the folder MIME type, so a plain file named aktiBMI is not taken as the
            // folder.
            queryFiles("trashed = false and name = 'aktiBMI'").addOnSuccessListener(fileList -> {
                for (File file : fileList.getFiles()) {
                    if (file.getName().equals("aktiBMI") && file.getMimeType().equals("application/vnd.google-apps.folder")) {
                        callback.onComplete(file.getId());
                        return;
                    }
                }
                // No matching folder was found, so one is created at the Drive root and its id
                // continues the chain.
                createFolder("aktiBMI").addOnSuccessListener(folder -> {
                    callback.onComplete((String) folder.get("id"));
                }).addOnFailureListener(e -> {
                    uploadActive = false;
                    e.printStackTrace();
                });


            }).addOnFailureListener(e -> {
                uploadActive = false;
                e.printStackTrace();
            });

        };
        // The listener runs directly on the calling thread here, so the database read happens
        // there. Only the Drive requests move to the executor.
        if (googleSignInResult != null)
            onSignedIn.onSuccess(googleSignInResult.getSignInAccount());
        // On the interactive path, the account is taken from the returned intent. A failure clears
        // the flag and logs the error.
        if (intent != null) {
            Task<GoogleSignInAccount> getAccountTask =
                    GoogleSignIn.getSignedInAccountFromIntent(intent);
            getAccountTask.addOnSuccessListener(onSignedIn)
                    .addOnFailureListener(ne -> {
                        uploadActive = false;
                        Log.e("googledrive", "Unable to sign in.", ne);
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            // A cancel turns the setting off, clears the label, calls the dismiss callback and
            // sends an inactive event to the plugin. Any other result code goes to
            // handleSignInResult, where a failed sign-in is logged.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (this.onDismiss != null)
                    onDismiss.callback();
                if (this.textLastAutoBackup != null)
                    textLastAutoBackup.setText("");
                Functions.setGoogleDriveBackup(mContext, false);
                // The event payload carries active=false, so the plugin side sees that backup is
                // now off.
                JSObject ret = new JSObject();
                ret.put("active", false);
                if (aktiBMIPlugin.instance != null)
                    aktiBMIPlugin.instance.SendEvent("EVENT_DRIVE_ACTIVATED", ret);
            } else
                handleSignInResult(mContext, data, null, this.textLastAutoBackup);

        }
    }


}
