/*
 * Shows the stored profile of the signed-in user (name, nickname, school, grade, major and avatar)
 * and lets the user change it. A new avatar comes from the camera or the gallery. It is scaled
 * down if needed, encoded as a Base64 JPEG and posted as JSON under the "json" parameter, and on
 * result "0" the returned URL is saved into the stored profile and loaded into head. Nickname,
 * school, major and password open other screens, and onRestart rereads the stored profile so
 * changes stored meanwhile show on return. The grade row opens a date picker whose date is saved
 * locally and then sent to the server.
 */
package com.example.zx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Bean.MyPhoto;
import com.example.Bean.RequestAlterUser;
import com.example.Bean.ResponseAlterinfo;
import com.example.Bean.ResponsePhoto;
import com.example.Bean.UserInfo;
import com.example.Bean.UserPhoto;
import com.example.Data.UserInfomation;
import com.example.Utils.ProgressHUD;
import com.example.Utils.UserTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

import org.apache.http.Header;

//个人信息界面
public class Menu_PersonInfo extends Activity {
	RelativeLayout layouthead;// 头像布局
	RelativeLayout layoutnickname;
	RelativeLayout layoutschool;// 所属学校
	RelativeLayout layoutgrade;// 研究生 /本科
	RelativeLayout layoutmajor;// 专业
	RelativeLayout layoutpass;

	private TextView p_user;
	private TextView p_nickname;
	private TextView p_school;
	private TextView p_grade;
	private TextView p_major;
	private ImageView back;// 返回按钮
	private ImageView head;
	ProgressHUD mProgressHUD;

	// 用来设置时间
	private int mYear;
	/**
	 * Zero-based like Calendar.MONTH; onDateSet adds one only for display.
	 */
	private int mMonth;
	private int mDay;
	static final int DATE_DIALOG_ID = 0;
	Calendar currentDate;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
	 * camera result from a gallery pick.
	 */
	private static final int CAMERA_REQUEST = 1888;
	private static final int PICTURE_REQUEST = 1887;
	/**
	 * Holds the gallery file path once it passes the image-extension check, and is cleared when
	 * the user dismisses the alert.
	 */
	private String picPath = null;
	/**
	 * The bitmap last taken or decoded; RequestData encodes this field, so it must be set before
	 * that call.
	 */
	Bitmap photo;
	static String imageurl;
	Context context;
	/**
	 * Replaced with a new AsyncHttpClient on every request.
	 */
	AsyncHttpClient client;
	/**
	 * ui is the profile that gets edited and saved; userinfo is the stored profile, read again
	 * by the grade handler, which copies its fields back into ui.
	 */
	UserInfomation ui;
	UserInfomation ui2;
	UserInfomation userinfo;
    /**
     * Set to true when the grade update comes back with result "0".
     */
    boolean flag=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_info);
		context = this;
		userinfo = UserTools.getUser(context);

		layouthead = (RelativeLayout) this.findViewById(R.id.layouthead);
		layoutpass = (RelativeLayout) this.findViewById(R.id.layoutpass);
		layoutnickname = (RelativeLayout) this
				.findViewById(R.id.layoutnickname);
		layoutschool = (RelativeLayout) this.findViewById(R.id.layoutschool);
		layoutgrade = (RelativeLayout) this.findViewById(R.id.layoutgrade);
		layoutmajor = (RelativeLayout) this.findViewById(R.id.layoutmajor);
		// 用户名 ，昵称，学校成绩，专业
		p_user = (TextView) this.findViewById(R.id.p_user);
		p_nickname = (TextView) this.findViewById(R.id.p_nickname);
		p_school = (TextView) this.findViewById(R.id.p_school);
		p_grade = (TextView) this.findViewById(R.id.p_grade);
		p_major = (TextView) this.findViewById(R.id.p_major);
		// 获取用户信息
		ui = UserTools.getUser(context);
		// 显示用户名，昵称等信息
		if (ui.getUserName() != null)
			p_user.setText(ui.getUserName());
		Log.e("ui.getUserName()", String.valueOf(ui.getUserName()));
		if (ui.getNickName() != null)
			p_nickname.setText(ui.getNickName());
		Log.e("ui.getNickName()", String.valueOf(ui.getNickName()));
		if (ui.getSchool() != null)
			p_school.setText(ui.getSchool());
		if (ui.getGrade() != null)
			p_grade.setText(ui.getGrade());
		if (ui.getDoMain() != null)
			p_major.setText(ui.getDoMain());

		back = (ImageView) this.findViewById(R.id.commTitleLeftButton1);
		head = (ImageView) this.findViewById(R.id.head);
		// 显示头像
		String path = ui.getUserIcon();
		// Picasso loads the image asynchronously; with no stored URL, head keeps its layout image.
		if (path != null && path.length() > 0) {
			Picasso.with(context).load(path).into(head);
		}
		// 点击返回按钮
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});

	}

	// 修改密码
	public void Clickpass(View v) {
		Intent intent = new Intent(Menu_PersonInfo.this, AlterPass.class);
		// AlterPass receives the username under the key "user".
		intent.putExtra("user", ui.getUserName());
		startActivity(intent);

	}

	/**
	 * Runs when the activity comes back after being stopped, for example on return from AlterUser
	 * or AlterPass, so the stored profile is read again and shown.
	 */
	protected void onRestart() {// 重新获取用户信息并显示
		super.onRestart();
		ui2 = UserTools.getUser(context);
		p_user.setText(ui2.getUserName());
		p_nickname.setText(ui2.getNickName());
		p_school.setText(ui2.getSchool());
		p_grade.setText(ui2.getGrade());
		p_major.setText(ui2.getDoMain());
	}

	// 修改头像
	public void Clickhead(View v) {
		new AlertDialog.Builder(this)
				.setTitle("choice")
				.setItems(R.array.str_body,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The choice is made by comparing the item text with two labels
								// from R.array.str_body; an item matching neither label does
								// nothing.
								String[] items = getResources()
										.getStringArray(R.array.str_body);
								if (items[which].equals("拍照")) {
									// 打开系统自带的相机程序
									Intent cameraIntent = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
									startActivityForResult(cameraIntent,
											CAMERA_REQUEST);
								} else if (items[which].equals("打开相册")) {

									Intent intent = new Intent(
											Intent.ACTION_PICK);
									// Any image type may be picked; the result arrives as a
									// content Uri that onActivityResult turns into a file path.
									intent.setType("image/*");// 查看类型
									startActivityForResult(intent,
											PICTURE_REQUEST);
								}

							}
						}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results other than RESULT_OK are ignored completely, including the call to super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 打开相机，并且拍照
			case CAMERA_REQUEST:
				// 获取回调信息（缩略图）
				photo = (Bitmap) data.getExtras().get("data");
				// 但只能显示缩略图
				head.setImageBitmap(photo);
				RequestData();
				break;
			// 打开相册选择照片
			case PICTURE_REQUEST:
				if (data != null) {
					try {
						Uri photoUri = data.getData();
						// Queries the DATA column to turn the content Uri into a file path that
						// BitmapFactory.decodeFile can read.
						String[] projection = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(photoUri,
								projection, null, null, null);
						if (cursor != null) {
							cursor.moveToFirst();
							int columnIndex = cursor
									.getColumnIndexOrThrow(projection[0]);
							String path = cursor.getString(columnIndex);
							Log.d("appdev", "path=" + path);
							cursor.close();
							// 判断是否为图片文件
							if (path != null
									&& (path.endsWith(".jpg")
											|| path.endsWith(".png")
											|| path.endsWith(".PNG") || path
												.endsWith(".JPG"))) {
								picPath = path;
								BitmapFactory.Options option = new BitmapFactory.Options();
								// 仅取大小
								option.inJustDecodeBounds = true;
								BitmapFactory.decodeFile(path, option);
								option.inSampleSize = calculateInSampleSize(
										option, 200, 200);
								// 正式取bitmap
								option.inJustDecodeBounds = false;
								photo = BitmapFactory.decodeFile(picPath,
										option);
								head.setImageBitmap(photo);
								RequestData();
							} else {
								alert();
							}
						} else {
							alert();
						}
					} catch (Exception e) {

					}
				}

				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// 设置图片采样比例
	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Example: a 1600x1200 image with 200x200 requested has halves of 800 and 600; the factor
		// goes 1, 2, 4 and stops because 600/4 = 150 is not above 200, so 4 is returned and the
		// image decodes at about 400x300.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				// Only powers of two are produced, and each doubling needs both halved sides to
				// stay above the requested size.
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	// 文件类型错误提示
	private void alert() {
		Dialog dialog = new AlertDialog.Builder(Menu_PersonInfo.this)
				.setTitle("提示").setMessage("您选择的不是有效的图片")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Clearing picPath here forgets the rejected selection.
						picPath = null;
					}
				}).create();
		dialog.show();
	}

	// 将bitmap  转成字节数组，再转成String
	public String bitmaptoString(Bitmap bitmap) {
		String string = null;
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		// Quality 100 keeps as much detail as JPEG allows. Base64.DEFAULT adds line breaks, and
		// the text is about a third larger than the bytes.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		string = Base64.encodeToString(bytes, Base64.DEFAULT);
		return string;
	}

	// 修改头像
	public void RequestData() {
		// The username comes from the text shown in p_user, so onCreate must have filled it before
		// an upload.
		client = new AsyncHttpClient();
		String photoString = bitmaptoString(photo);
		UserPhoto data = new UserPhoto(p_user.getText().toString(), photoString);
		// "uploadPhoto" names the server action. The wrapper is serialized by Gson and posted as
		// the form field "json" to R.string.url.
		MyPhoto request = new MyPhoto("uploadPhoto", data);
		Gson gson = new Gson();
		String gsonString = gson.toJson(request);
		RequestParams params = new RequestParams();
		params.put("json", gsonString);

		// 根据地址发送数据，
		client.post(getString(R.string.url), params,
				new AsyncHttpResponseHandler() {
					// 开始执行
					@Override
					public void onStart() {
						super.onStart();
						Toast.makeText(Menu_PersonInfo.this, "正在上传图片...",
								Toast.LENGTH_SHORT).show();
					}

					// 请求成功
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						ResponsePhoto dataPhoto = null;
						Gson gson = new Gson();
						String gsonStr = new String(responseBody);
						dataPhoto = gson.fromJson(gsonStr,
								new TypeToken<ResponsePhoto>() {
								}.getType());
						// Result "1" shows the server's note and "0" counts as success; any other
						// value shows nothing.
						if (dataPhoto != null) {

							if ("1".equals(dataPhoto.getResult())) {
								Toast.makeText(Menu_PersonInfo.this,
										dataPhoto.getResultNote(),
										Toast.LENGTH_SHORT).show();
							} else if ("0".equals(dataPhoto.getResult())) {
								Toast.makeText(Menu_PersonInfo.this, "上传成功",
										Toast.LENGTH_SHORT).show();
								String photoUrl = dataPhoto.getPhotoUrl();
								// Rereads the stored profile before setting the icon, so the save
								// keeps the latest stored fields and changes only the icon.
								ui = UserTools.getUser(Menu_PersonInfo.this);
								ui.setUserIcon(photoUrl);
								UserTools.saveUser(ui, Menu_PersonInfo.this);
								Picasso.with(Menu_PersonInfo.this).load(photoUrl)
										.into(head);
							}

						}

					}

					// 请求结束
					@Override
					public void onFinish() {
						super.onFinish();
					}

					// 请求失败
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {

					}
				});

	}

	// 修改昵称
	public void Clicknickname(View view) {
		Intent intent = new Intent(Menu_PersonInfo.this, AlterUser.class);
		// AlterUser receives only a "hint" string; the nickname, school and major handlers differ
		// only in its value.
		intent.putExtra("hint", "新的昵称");
		startActivity(intent);
	}

	// 修改所属学校
	public void Clickschool(View view) {
		Intent intent = new Intent(Menu_PersonInfo.this, AlterUser.class);
		intent.putExtra("hint", "新的学校");
		startActivity(intent);
	}

	// 修改成绩
	public void Clickgrade(View view) {
		// The picker opens on today's date, not on the stored grade.
		currentDate = Calendar.getInstance();
		mYear = currentDate.get(Calendar.YEAR);
		mMonth = currentDate.get(Calendar.MONTH);
		mDay = currentDate.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(this, mDateSetListener,
				mYear, mMonth, mDay);
		dialog.show();
	}

	// 设置修改成绩的提示信息
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// A pick with monthOfYear 2 and day 5 shows as year-3-5, without zero padding.
			p_grade.setText(new StringBuilder().append(mYear).append("-")
					.append(mMonth + 1).append("-").append(mDay));
			// Refills ui from the stored profile so that only the grade differs from it before
			// saving. The same values are then sent to the server.
			userinfo = UserTools.getUser(context);
			ui.setUserName(userinfo.getUserName());
			ui.setUserIcon(userinfo.getUserIcon());
			ui.setSchool(userinfo.getSchool());
			ui.setNickName(userinfo.getNickName());
			ui.setDoMain(userinfo.getDoMain());
			String grade = p_grade.getText().toString();
			ui.setGrade(grade);
			// Saved locally before the server answers, so the local grade changes even if the
			// request fails or returns something other than "0".
			UserTools.saveUser(ui, context);

			alterUserInfo(userinfo.getUserName(), userinfo.getSchool(),
					userinfo.getNickName(), p_grade.getText().toString(),
					userinfo.getDoMain());
		}
	};
	// 修改专业显示页面
	public void Clickmajor(View view) {
		Intent intent = new Intent(Menu_PersonInfo.this, AlterUser.class);
		intent.putExtra("hint", "新的专业");
		startActivity(intent);
	}

	// 修改个人成绩
	private void alterUserInfo(String userName, String school,
			String nickName, String grade, String domain) {
		// Wraps the fields in an "editUserInfo" request and sends it by GET with "json" as a query
		// parameter, unlike the POST used for the photo.
		client = new AsyncHttpClient();
		UserInfo userinfo = new UserInfo(userName, school, nickName, grade,
				domain);
		RequestAlterUser request = new RequestAlterUser("editUserInfo",
				userinfo);
		Gson gson = new Gson();
		String gsonString = gson.toJson(request);
		RequestParams params = new RequestParams();
		params.put("json", gsonString);
		client.get(getString(R.string.url), params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						ResponseAlterinfo data = null;
						Gson gson = new Gson();
						String gsonStr = new String(responseBody);
						data = gson.fromJson(gsonStr,
								new TypeToken<ResponseAlterinfo>() {
								}.getType());
						String resultcode = data.getResult();
						// Both branches show the server's note; only "0" also sets flag.
						if ("0".equals(resultcode)) {
							
							flag=true;
							Toast.makeText(getApplication(),
									data.getResultNote(), Toast.LENGTH_SHORT)
									.show();

						} else {
							Toast.makeText(getApplication(),
									data.getResultNote(), Toast.LENGTH_SHORT)
									.show();
						}

					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {

					}
				});

	}

}
