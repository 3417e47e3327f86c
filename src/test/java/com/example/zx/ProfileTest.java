/*
 * Robolectric tests of the profile screen Menu_PersonInfo: editing fields through AlterUser,
 * replacing the avatar from the camera or from a gallery, and picking a grade with a date picker.
 * The first test makes several changes in a row, then checks that the backend login and the copy
 * kept by UserTools both still hold every one of them. Gallery is a small content provider
 * registered for the gallery test, so that a picked content URI resolves to a real file path.
 */
package com.example.zx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.example.Bean.UserInfo;
import com.example.Data.UserInfomation;
import com.example.Utils.UserTools;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppCase {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void editsUploadAndGradeKeepEachOther() throws Exception {
		signIn("13800000003");
		Menu_PersonInfo info = Robolectric.buildActivity(Menu_PersonInfo.class).setup().get();
		assertEquals("13800000003", ((TextView) info.findViewById(R.id.p_user)).getText().toString());
		assertEquals("浙江大学", ((TextView) info.findViewById(R.id.p_school)).getText().toString());
		// Each pair is the hint AlterUser is started with and the value typed into it. The hints
		// name the nickname, school and major fields, which the final expected string checks in
		// that order.
		String[][] edits = { { "新的昵称", "大刚" }, { "新的学校", "清华大学" }, { "新的专业", "物理" } };
		for (String[] edit : edits) {
			AlterUser alter = Robolectric.buildActivity(AlterUser.class, new Intent().putExtra("hint", edit[0])).setup().get();
			((EditText) alter.findViewById(R.id.alter_info)).setText(edit[1]);
			// clicksubmit is called directly with a null view. The loop moves on only once the
			// activity is finishing.
			alter.clicksubmit(null);
			waitFor(alter::isFinishing);
		}
		// The icon from before the photo is kept, so the test can wait for the stored icon to
		// change as a sign the upload result reached UserTools.
		String before = UserTools.getUser(info).getUserIcon();
		info.Clickhead(null);
		// Item 0 of the head dialog must start ACTION_IMAGE_CAPTURE. The result hands back an 8x8
		// bitmap under the data extra.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(info).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		waitFor(() -> !before.equals(UserTools.getUser(info).getUserIcon()));
		String icon = UserTools.getUser(info).getUserIcon();
		info.Clickgrade(null);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 8 passed here is expected to come back as 9
		// in the grade text.
		picker.updateDate(2017, 8, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// info.flag is awaited as the sign that the grade save has finished before the backend is
		// queried.
		waitFor(() -> info.flag);
		UserInfo backend = login("13800000003", "abc123").getUserinfo();
		// All five fields are joined with spaces into one string, so a single assertion shows any
		// mismatch. The icon must still be the camera upload, not reset by the later edits.
		String expected = "2017-9-1 大刚 清华大学 物理 " + icon;
		assertEquals(expected, backend.getGrade() + " " + backend.getNickName() + " " + backend.getSchool() + " "
				+ backend.getDoMain() + " " + backend.getUserIcon());
		UserInfomation stored = UserTools.getUser(info);
		assertEquals(expected, stored.getGrade() + " " + stored.getNickName() + " " + stored.getSchool() + " "
				+ stored.getDoMain() + " " + stored.getUserIcon());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picture file for real
	public void galleryPictureIsUploadedAndOtherFilesRefused() throws Exception {
		signIn("study@mail.example");
		Menu_PersonInfo info = Robolectric.buildActivity(Menu_PersonInfo.class).setup().get();
		String before = UserTools.getUser(info).getUserIcon();
		File picture = tmp.newFile("picture.png");
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", picture);
		// Registers Gallery under the gallery authority. The picked URI takes the temp file's
		// absolute path as its path, and the provider answers with that path.
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		info.Clickhead(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery" + picture)));
		waitFor(() -> !before.equals(UserTools.getUser(info).getUserIcon()));
		// After the upload, the new icon must match what a fresh login returns.
		assertEquals("上传成功", toast());
		String icon = UserTools.getUser(info).getUserIcon();
		assertEquals(icon, login("study@mail.example", "abc123").getUserinfo().getUserIcon());
		// The bytes served at the icon address must equal the photo as bitmaptoString encodes it,
		// after Base64 decoding.
		try (InputStream in = new URL(icon).openStream()) {
			assertArrayEquals(Base64.decode(info.bitmaptoString(info.photo), Base64.DEFAULT), in.readAllBytes());
		}

		info.Clickhead(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		pick = shadowOf(info).getNextStartedActivity();
		// Picking a text file must be refused with a dialog saying the choice is not a valid
		// picture.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/sdcard/notes.txt")));
		assertEquals("您选择的不是有效的图片", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** A gallery whose files lie where their address says. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * Answers every query with one row whose single value is the URI's path. MatrixCursor
		 * needs one value per column, so a query for any number of columns other than one makes
		 * addRow throw.
		 */
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { uri.getPath() });
			return cursor;
		}
		/**
		 * The other operations do nothing: there is no type, nothing is inserted, and nothing is
		 * deleted or updated.
		 */
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}
}
