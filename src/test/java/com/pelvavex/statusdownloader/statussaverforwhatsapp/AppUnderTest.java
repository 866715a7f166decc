package com.pelvavex.statusdownloader.statussaverforwhatsapp;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel;
import com.pixabay.server.PixabayServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.jvm.internal.Reflection;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric starts it (MyApplicationClass and its Koin container), with the Pixabay stand-in running;
 * the status folders the tests write are removed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppUnderTest {
    /**
     * Absolute paths the app reads and writes; stopApp removes their top folders after each test.
     */
    static final String STATUSES = "/storage/emulated/0/WhatsApp/Media/.Statuses/";
    static final String BUSINESS_STATUSES = "/storage/emulated/0/WhatsApp Business/Media/.Statuses/";
    /**
     * Saved copies go in a folder per app: WhatsApp here, WhatsAppBusiness (no space) below.
     */
    static final String SAVED = "/storage/emulated/0/StatusDownloader/Media/WhatsApp/";
    static final String BUSINESS_SAVED = "/storage/emulated/0/StatusDownloader/Media/WhatsAppBusiness/";

    Application app;

    @Before
    public void startApp() {
        PixabayServer.start();
        app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers at start; Robolectric's runner does not
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopApp() {
        // Koin's global container outlives each test's application; the next test's startKoin
        // would otherwise find one still running.
        GlobalContextKt.stopKoin();
        // Without this, files written in one test would appear in the next test's folders.
        for (String folder : new String[]{"WhatsApp", "WhatsApp Business", "StatusDownloader"}) {
            deleteRecursively(new File("/storage/emulated/0", folder));
        }
    }

    /** The AdViewModel of the app's Koin container. */
    static AdViewModel adViewModel() {
        return GlobalContext.get().getKoin().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(AdViewModel.class), null, null);
    }

    void grantStoragePermission() {
        // Both permissions, since the tab screens check both.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static File writeFile(String folder, String name) throws IOException {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        // The name is the content, so every file is non-empty and differs from the others.
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    /**
     * Runs the main looper a frame at a time until done (work on other threads posts back to it), for at most
     * ten seconds.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each step is 16 ms, about one frame at 60 Hz; longer delays take several steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (done.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met on the last step still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // A real sleep gives other threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void deleteRecursively(File file) {
        // listFiles gives null for a plain file or a missing path, so both go straight to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
