/*
 * Works out where a document from a URL lives locally, downloads it with the system
 * DownloadManager, and opens it with a viewer app. getPdfFile and createDownloadReq both use the
 * app's external Downloads folder, so a finished download is found again by name. downloadFile
 * checks the connection, resolves the file name, enqueues the request and stores the download id
 * with its file name in the default shared preferences. A SecurityException starts the
 * write-storage permission flow with request code 42 and is then rethrown.
 */
package si.rentatro.rheumahelper.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;
import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.app.analytics.CrashAnalytics;

public class PDFUtil {

    private PDFUtil() {
        throw new AssertionError();
    }

    public static void requestStoragePermission(Fragment fragment, int requestCode) {
        requestWriteExternalPermission(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, requestCode);
    }

    /**
     * Does nothing when the fragment is detached. When the system asks for a rationale, it first
     * shows a dialog whose OK button makes the request; otherwise it asks at once.
     */
    private static void askForWriteExternalPermission(final Fragment fragment, final int requestCode) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
                dialogBuilder.content(R.string.write_external_storage_permission_explanation);
                dialogBuilder.positiveText(R.string.ok);
                dialogBuilder.onPositive((@NonNull MaterialDialog dialog, @NonNull DialogAction which) -> {
                        requestStoragePermission(fragment, requestCode);
                });
                dialogBuilder.build().show();
            } else {
                requestWriteExternalPermission(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, requestCode);
            }
        }
    }

    /**
     * Records the file name for crash reports. The request allows Wi-Fi and mobile data, including
     * roaming, and saves under the given name in the app's external Downloads folder.
     */
    private static DownloadManager.Request createDownloadReq(Context context, Uri uri, String title) {
        CrashAnalytics.setValue("Download file name", title);
        DownloadManager.Request downloadReq = new DownloadManager.Request(uri)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(true)
                .setTitle(context.getString(R.string.downloading_pdf))
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, title);
        return downloadReq;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void downloadFile(Uri uri, Fragment fragment) throws SecurityException {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            boolean connected = WebUtil.isConnected(activity);
            if (connected) {
                try {
                    // Null when the resolved name would leave the root folder or a dok_id URL
                    // gives no id; then nothing is downloaded.
                    File file = getPdfFile(activity, uri.toString());
                    if (file == null) {
                        return;
                    }
                    @Nullable String name = file.getName();
                    if (name == null) {
                        return;
                    }

                    DownloadManager.Request downloadReq = createDownloadReq(activity, uri, name);

                    @SuppressLint("ServiceCast") DownloadManager downloadManager =
                            (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    long id = downloadManager.enqueue(downloadReq);

                    //Save the id and the name of the file downloading, and show a toast
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(Long.toString(id), name).apply();
                    Toast.makeText(activity, R.string.downloading_pdf, Toast.LENGTH_LONG).show();
                } catch (IllegalArgumentException e) {
                    // A disabled DownloadManager is detected from the exception text and shown as
                    // a dialog; any other IllegalArgumentException is rethrown, wrapped.
                    if (e.getMessage().contains("Unknown URL content://downloads/my_downloads")) {
                        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
                        dialogBuilder.content(R.string.download_manager_disabled);
                        dialogBuilder.positiveText(R.string.ok);
                        dialogBuilder.build().show();
                    } else {
                        throw new IllegalArgumentException(e);
                    }
                } catch (SecurityException e) {
                    // The fragment must handle request code 42 in its permission result. The
                    // exception is logged and still rethrown to the caller.
                    askForWriteExternalPermission(fragment, 42);
                    CrashAnalytics.logException(e);
                    throw new SecurityException(e);
                }
            } else {
                // When offline, only a dialog is shown and nothing is queued.
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
                dialogBuilder.content(R.string.no_connection);
                dialogBuilder.positiveText(R.string.ok);
                dialogBuilder.build().show();
            }
        }
    }

    /**
     * Returns the path where the document would be, without checking that it exists (except for
     * dok_id URLs). Names come from file= in .php URLs, from a padded dok_id, from the last path
     * segment, or from the URL plus .pdf.
     */
    public static File getPdfFile(Context context, String url) {
        CrashAnalytics.setValue("PDF url", url);


        String name;
        // getExternalFilesDir can return null when shared storage is unavailable, so internal
        // storage is used instead.
        File rootFolder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (rootFolder == null) {
            rootFolder = context.getFilesDir();
        }

        if (url.contains(".php")) {
            if (url.contains("file=")) {
                // Takes the text between "file=" and ".pdf" or ".doc".
                // "a.php?file=leaflet.pdf&v=1" gives "leaflet.pdf". "a.php?file=leaflet.docx"
                // gives "leaflet.doc", because the trailing x is consumed by the final .* pattern.
                Matcher regexMatcher = Pattern.compile(".+file=(.+?)\\.(pdf|doc).*").matcher(url);
                // The result of find is not checked; when no .pdf or .doc follows file=, group
                // throws IllegalStateException.
                regexMatcher.find();
                name = regexMatcher.group(1) + "." + regexMatcher.group(2);
            } else if (url.contains("dok_id=")) {
                // For "x.php?dok_id=1234", the id becomes "00001234".
                String id = getSkDocId(url);
                if (TextUtils.isEmpty(id)) {
                    return null;
                }

                List<String> possibleFileNames = getSkDocNames(id);
                // The first candidate that exists wins, following the order from getSkDocNames.
                for (String possibleFileName : possibleFileNames) {
                    File possibleFile = resolveInFolder(rootFolder, possibleFileName);
                    if (possibleFile != null && possibleFile.exists()) {
                        return possibleFile;
                    }
                }
                // When none exists yet, the first candidate, SPC<id>.doc, becomes the name to
                // download to.
                name = possibleFileNames.get(0);
            } else {
                // getName keeps only the text after the last separator of the URL plus .pdf.
                name = new File(url + ".pdf").getName();
            }
        } else if (url.contains("/")) {
            name = Uri.parse(url).getLastPathSegment();
            try {
                // URL-decodes the segment, so "My%20File.pdf" becomes "My File.pdf"; UTF-8 is
                // always supported, so the catch is not reached.
                name = URLDecoder.decode(name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            name = url + ".pdf";
        }
        // Every name is checked here, so a name that would resolve outside rootFolder gives null.
        return resolveInFolder(rootFolder, name);
    }

    @Nullable
    private static File resolveInFolder(File rootFolder, String name) {
        File file = new File(rootFolder, name);
        try {
            // The separator is added so that a sibling folder such as Download2 does not pass a
            // prefix test against Download. A name like "../x.pdf" resolves outside the folder and
            // gives null.
            String rootPath = rootFolder.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(rootPath)) {
                return file;
            }
        } catch (IOException e) {
            // A path that cannot be resolved is logged and treated as outside the folder.
            CrashAnalytics.logException(e);
        }
        return null;
    }

    private static String getSkDocId(String url) {
        // Takes the text after the first dok_id=, which includes any later query parameters.
        String id = url.split("dok_id=")[1];
        // Left-pads with zeros to eight characters; longer ids are kept as they are.
        while (id.length() < 8) {
            id = "0" + id;
        }
        return id;
    }

    private static List<String> getSkDocNames(String id) {
        String SPCDoc = "SPC" + id + ".doc";
        String SPCDocx = "SPC" + id + ".docx";
        String SPCPdf = "SPC" + id + ".pdf";

        String PILDoc = "PIL" + id + ".doc";
        String PILDocx = "PIL" + id + ".docx";
        String PILPdf = "PIL" + id + ".pdf";
        // The order sets the lookup priority: SPC before PIL, then .doc, .docx and .pdf.
        return Arrays.asList(SPCDoc, SPCDocx, SPCPdf, PILDoc, PILDocx, PILPdf);
    }

    public static boolean isFileStale(File file) {
        long currentTime = System.currentTimeMillis();
        long fileTime = file.lastModified();

        // 2592000000 ms is 30 days. A missing file has lastModified 0, so it always counts as
        // stale.
        return (currentTime - fileTime) > 2592000000L;
    }

    public static void openFile(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String fileName = file.getName();
        // The MIME type comes from the text after the last dot; a name with no dot uses the whole
        // name, which usually yields a null type.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        // The authority has to match a FileProvider the app declares, otherwise getUriForFile
        // throws IllegalArgumentException.
        Uri pdfUri = FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".provider",
                file);
        intent.setDataAndType(pdfUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        // NEW_TASK lets a non-Activity context start the viewer, and the read grant lets the
        // viewer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no viewer is found directly, the intent is retried through a chooser with an
            // empty title.
            Intent chooser = Intent.createChooser(intent, "");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }

    private static void requestWriteExternalPermission(Fragment fragment, String permission, int requestCode) {
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }
}
