/*
 * Runs MultipartThreadDownloador against the backend's files folder with three parts and records
 * the what of each handler message. A served file must give three messages with what 0, none with
 * what 2, and bytes equal to the bundled resource. A missing file gives a single what 2, and a
 * target folder that is a plain file makes download throw IOException.
 */
package com.example.zx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** MultipartThreadDownloador against the backend's file serving. */
public class MultipartThreadDownloadorTest extends AppCase {
	private static final String FILES = "http://127.0.0.1:8080/xuezhabao/files/";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final List<Integer> whats = new ArrayList<Integer>();

	private void download(String name) throws Exception {
		// The handler is on the main looper, so messages are recorded only while waitFor idles it,
		// and whats is touched from that one thread.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				whats.add(msg.what);
			}
		};
		// 3 is the part count, and the local file gets the same name as the remote one.
		new MultipartThreadDownloador(FILES + name, dir.getRoot().getPath(), name, 3, handler).download();
	}

	private int count(int what) {
		int n = 0;
		for (int w : whats) {
			if (w == what) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void threePartsMakeTheServedFile() throws Exception {
		download("zx-2.apk");
		waitFor(() -> count(0) == 3);
		assertFalse(whats.contains(2));
		byte[] served;
		try (InputStream in = getClass().getResourceAsStream("/com/example/backend/files/zx-2.apk")) {
			served = in.readAllBytes();
		}
		assertArrayEquals(served, Files.readAllBytes(new File(dir.getRoot(), "zx-2.apk").toPath()));
	}

	@Test
	public void refusedAddressOrFolderStartsNoPart() throws Exception {
		download("none.apk");
		// waitFor serves as a 500 ms idle here, so any late message arrives before the list is
		// checked.
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
		// Exactly one message, with what 2, and none with what 0.
		assertEquals("[2]", whats.toString());
		// A regular file passed as the folder makes download throw IOException to the caller.
		File taken = dir.newFile("taken");
		assertThrows(IOException.class,
				() -> new MultipartThreadDownloador(FILES + "zx-2.apk", taken.getPath(), "zx-2.apk", 3, null).download());
	}
}
