/*
 * Robolectric tests of DataCleanManager that create files of exact lengths in the app's cache
 * folders and compare the reported size text with their sum. They also check that clearing empties
 * both the internal cache and a mounted external cache while the internal cache folder itself
 * remains.
 */
package com.renrivan.apps;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Environment;

import com.renrivan.apps.utils.DataCleanManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** DataCleanManager: the size text and the clearing of the cache folders. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Creates the parent folders first so nested names such as sub/b work, and setLength gives a
     * file of exactly size bytes without writing any content.
     */
    private static File file(File dir, String name, long size) throws IOException {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(size);
        }
        return f;
    }

    @Test
    public void sizeUsesLargestUnitWithOneDecimal() throws Exception {
        // An empty cache is still reported with the byte unit and one decimal.
        assertEquals("0.0Byte", DataCleanManager.getTotalCacheSize(context));
        file(context.getCacheDir(), "a", 1000);
        file(context.getCacheDir(), "sub/b", 536); // 1536 bytes in all, one in a sub-folder
        assertEquals("1.5KB", DataCleanManager.getTotalCacheSize(context));
        // 3 MiB minus the 1536 bytes already present plus 200 KiB makes 3,350,528 bytes in total,
        // which is about 3.195 MB and is shown as 3.2MB.
        file(context.getCacheDir(), "c", 3 * 1024 * 1024 - 1536 + 200 * 1024);
        assertEquals("3.2MB", DataCleanManager.getTotalCacheSize(context));
    }

    @Test
    public void mountedExternalCacheIsCountedAndClearedToo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File inner = file(context.getCacheDir(), "sub/a", 1024);
        File outer = file(context.getExternalCacheDir(), "b", 1024);
        assertEquals("2.0KB", DataCleanManager.getTotalCacheSize(context));

        DataCleanManager.clearAllCache(context);
        assertFalse(inner.exists());
        // Clearing must remove emptied sub-folders as well as files.
        assertFalse(inner.getParentFile().exists());
        assertFalse(outer.exists());
        // The internal cache folder itself must survive the clearing.
        assertTrue(context.getCacheDir().isDirectory());
        assertEquals("0.0Byte", DataCleanManager.getTotalCacheSize(context));
    }
}
