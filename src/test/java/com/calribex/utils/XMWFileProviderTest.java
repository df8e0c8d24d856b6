/*
 * Writes a file under the app's files folder and turns it into a content URI through FileProvider
 * with the com.calribex.fileprovider authority. It then reads the file back through the content
 * resolver.
 */
package com.calribex.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XMWFileProviderTest {

    @Test
    public void sharesAFileFromTheFilesFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "note.txt");
        Files.write(file.toPath(), "shared text".getBytes("UTF-8"));
        Uri uri = FileProvider.getUriForFile(app, "com.calribex.fileprovider", file);
        // The assertion pins the path: the files folder appears as the files segment, followed by
        // the file name.
        assertEquals("content://com.calribex.fileprovider/files/note.txt", uri.toString());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // Reading the text back checks that the URI resolves to the same file.
            assertEquals("shared text", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
