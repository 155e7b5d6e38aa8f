/*
 * Lets the user compose a note of text and inline pictures, then save it to a file and upload it,
 * or share a screenshot of it. Each picture sits in the editor as its bytes in hex between two ☆
 * markers, with an ImageSpan over that text so the picture is what shows. After every edit, a text
 * watcher splits the text on the markers and derives the title and the text/picture flag that the
 * upload sends. Finishing shows a progress dialog and runs task(): write() stores the text and
 * sets the creation time, then the file is uploaded. Sharing captures a ScrollView after a delay,
 * saves it as a PNG under /share, and share() opens the share board with that file.
 */
package com.belsario.minuts.bussiness.minuts.view;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belsario.AppBaseActivity;
import com.belsario.core.data.LoginManager;
import com.belsario.core.util.AppUtil;
import com.belsario.main.common.utils.SharedPreferenceUtils;
import com.belsario.core.view.AlertDialog;
import com.belsario.minuts.bussiness.minuts.R;
import com.belsario.minuts.bussiness.minuts.data.LabelBean;
import com.belsario.minuts.bussiness.minuts.util.ImageUtils;
import com.belsario.minuts.bussiness.minuts.util.TextUploadUtil;
import com.belsario.minuts.bussiness.minuts.view.custom.CustomProgressDialog;
import com.belsario.minuts.bussiness.minuts.view.custom.EditableText;
import com.belsario.minuts.bussiness.minuts.view.custom.MinutsUtil;
import com.belsario.minuts.bussiness.minuts.view.custom.OperationManager;

import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 创建笔记界面
 *
 */
public class AddMinutsActivity extends AppBaseActivity implements View.OnClickListener {
	private LinearLayout add_label_layout;
	private TextView edit_finish_tv;
	private ImageView add_minuts_back_iv;
	private TextView label_name_tv;
	private View label_view;
	/**
	 * Last label returned by the label screen under request code 4; it keeps its old value when a
	 * later result has no extras.
	 */
	private LabelBean bean = null;
	private Bundle bundle;
	private ImageView add_pic_iv;
	/**
	 * Camera output path, the external storage root plus "/photo.png"; the camera writes here and
	 * getCamera() reads the file and deletes it.
	 */
	private String mFilePath;
	/**
	 * Stream opened by getCamera() and closed in its finally block.
	 */
	private FileInputStream is = null;
	/**
	 * Used only to delay the screenshot in generateImg() by one second.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Created on the first ShowPickDialog() call and reused after that.
	 */
	private AlertDialog mDialog = null;
	private ImageView minuts_delete_iv, minuts_repeal_iv, edit_share_iv;
	private String memoCatalogName;
	/**
	 * Starts from shared preferences and is replaced by a chosen label; the upload runs only when
	 * it is non-empty.
	 */
	String memoCatalogId;
	private String catalogColor;
	private int screen_width;
	EditableText add_minuts_edit_et;
	// 图片的标识符
	public static final String mBitmapTag = "☆";
	/**
	 * Static, so every instance shares it; getContentList() clears and refills this same list and
	 * returns it.
	 */
	static List<String> mContentList = new ArrayList<String>();
	private static String mNewLineTag = "\n";

	private ShareBoardConfig config;
	/**
	 * Whole editor text as of the last edit; it stays null until the first edit, and task() then
	 * uploads nothing.
	 */
	String content;
	/**
	 * write() sets memoPath and createTime; the text watcher sets memoTitle.
	 */
	String memoPath, userId, createTime, memoTitle;
	/**
	 * "1", "2" or "3" as set by the text watcher; null if the text has never produced a segment.
	 */
	String contentFlag = null;
	private OperationManager operationManager;
	/**
	 * Shown in onClick before task() and dismissed by task() whatever the outcome.
	 */
	CustomProgressDialog dialog;
	/**
	 * Shown before the screenshot is taken and dismissed at the start of share().
	 */
	private CustomProgressDialog shareDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_minuts);
		// 接收到的值
		memoCatalogId = SharedPreferenceUtils.readString(AddMinutsActivity.this, "memoCatalogId", "memoCatalogId");
		// The catalog name and color are read before initView() because it uses them to fill the
		// label row.
		memoCatalogName = SharedPreferenceUtils.readString(AddMinutsActivity.this, "memoCatalogName", "memoCatalogName");
		catalogColor = SharedPreferenceUtils.readString(AddMinutsActivity.this, "catalogColor", "catalogColor");
		initView();
		userId = LoginManager.getInstance(AddMinutsActivity.this).getUserId();
		initShareConfing();
		// screen_width is the target width for every inserted picture in getCamera(),
		// onActivityResult() and insertPic().
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
	}

	private void initView() {
		dialog = new CustomProgressDialog(this, "正在提交中，请稍等...", R.anim.frame);
		dialog.setCanceledOnTouchOutside(false);
		shareDialog = new CustomProgressDialog(this, "内容加载中，请稍等...", R.anim.frame);
		shareDialog.setCanceledOnTouchOutside(false);
		add_minuts_back_iv = (ImageView) findViewById(R.id.add_minuts_back_iv);
		add_minuts_back_iv.setOnClickListener(this);
		edit_finish_tv = (TextView) findViewById(R.id.edit_finish_tv);
		edit_finish_tv.setOnClickListener(this);
		add_label_layout = (LinearLayout) findViewById(R.id.add_label_layout);
		add_label_layout.setOnClickListener(this);
		label_name_tv = (TextView) findViewById(R.id.label_name_tv);
		label_view = findViewById(R.id.label_view);
		edit_share_iv = (ImageView) findViewById(R.id.edit_share_iv);
		edit_share_iv.setOnClickListener(this);
		add_minuts_edit_et = (EditableText) findViewById(R.id.add_minuts_edit_et);
		add_minuts_edit_et.clear();
		// Recomputes content, title and content flag after every change, including the newlines
		// and pictures that insertPic() adds.
		add_minuts_edit_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					content = s.toString();
					mContentList = getContentList(s.toString());
					// Reset so a title from the previous edit cannot survive when no segment
					// qualifies now.
					memoTitle = null;
					if (mContentList.size() > 0) {
						for (String string : mContentList) {
							// The title is the first segment that is not pure hex. A text segment
							// made only of hex digits, such as "cafe" or "123", is treated as an
							// image here. An empty segment is not hex, so content that starts with
							// an image gives "" and falls back to "无题", as does content where no
							// segment qualifies.
							if (!string.matches("^[A-Fa-f0-9]+$")) {
								memoTitle = string;
								break;
							}
						}
					}

					if (memoTitle == null) {
						memoTitle = "无题";
					} else {
						if (memoTitle.equals("")) {
							memoTitle = "无题";
						}
					}

					if (mContentList.size() > 0) {
						// Example: "hello☆0a0b☆" splits to ["hello", "0a0b"], giving text "hello"
						// and picture "0a0b", so the flag is "3"; plain "hello" has no picture and
						// gives "1".
						String textContent = null, imageContent = null;
						// textContent ends as the last non-empty non-hex segment, or "" when
						// every text segment is empty, which gives "2". When the list is empty
						// (e.g. "☆☆" splits to nothing), contentFlag keeps its previous value.
						for (String string : mContentList) {
							if (!string.matches("^[A-Fa-f0-9]+$")) {
								if (textContent == null || !string.equals("")) {
									textContent = string;
								}
							} else {
								imageContent = string;
							}
						}
						// 内容标识："1" 只有文字，"2" 只有图片，"3" 文字与图片都有
						if (imageContent == null) {
							// 只有文字
							contentFlag = "1";
						} else if (textContent == null && imageContent != null) {
							// 只有图片
							contentFlag = "2";
						} else if (textContent != null && imageContent != null) {
							if (!textContent.equals("")) {
								// 文字图片都有
								contentFlag = "3";
							} else {
								// 只有图片
								contentFlag = "2";
							}
						}
					}
					System.out.println("插入的内容：" + s.toString());
				}
			}
		});
		minuts_delete_iv = (ImageView) findViewById(R.id.minuts_delete_iv);
		minuts_delete_iv.setOnClickListener(this);
		add_pic_iv = (ImageView) findViewById(R.id.add_pic_iv);
		add_pic_iv.setOnClickListener(this);
		minuts_repeal_iv = (ImageView) findViewById(R.id.minuts_repeal_iv);
		minuts_repeal_iv.setOnClickListener(this);
		// 设置标签文本以及标签颜色
		if (memoCatalogName != null && !memoCatalogName.equals("")) {
			label_name_tv.setText(memoCatalogName);
		}
		if (catalogColor != null) {
			MinutsUtil.getColorView(label_view).setColor(MinutsUtil.getColorValue(catalogColor));
		}
		// The camera writes to this path, and getCamera() reads it back.
		mFilePath = Environment.getExternalStorageDirectory().getPath();
		mFilePath = mFilePath + "/" + "photo.png";
	}

	/**
	 * 按图片标识拆分笔记内容
	 */
	public List<String> getContentList(String content) {
		// Newlines are removed first, so the newlines insertPic() puts around each picture never
		// become segments of their own.
		content = content.replaceAll(mNewLineTag, "");
		if (content.length() > 0 && content.contains(mBitmapTag)) {
			// ☆ is not a regex metacharacter, so the split is literal; String.split keeps a
			// leading empty string but drops trailing ones. Example: "a☆ff☆b" gives ["a", "ff",
			// "b"], and "☆ff☆" gives ["", "ff"].
			String[] texts = content.split(mBitmapTag);
			mContentList.clear();
			for (String a : texts) {
				mContentList.add(a);
			}
		} else {
			// Without a marker, the whole text becomes one segment; empty text gives [""], which
			// the watcher turns into title "无题" and flag "1".
			mContentList.clear();
			mContentList.add(content);
		}
		return mContentList;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.add_minuts_back_iv) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		} else if (id == R.id.add_label_layout) {
			Intent intent = new Intent(AddMinutsActivity.this, LabelActivity.class);
			intent.putExtra("come", "add");
			intent.putExtra("memoCatalogId", memoCatalogId);
			// Request code 4; onActivityResult() reads the "label" extra from the result.
			startActivityForResult(intent, 4);
		} else if (id == R.id.add_pic_iv) {
			ShowPickDialog();
		} else if (id == R.id.edit_finish_tv) {
			// The dialog must be visible before task() starts, because task() dismisses it when
			// done.
			dialog.show();
			task();
		} else if (id == R.id.minuts_delete_iv) {
			add_minuts_edit_et.setText("");
			add_minuts_edit_et.clear();
		} else if (id == R.id.minuts_repeal_iv) {
			String content = add_minuts_edit_et.getText().toString();
			if (content.equals("")) {
				Toast.makeText(AddMinutsActivity.this, "内容已删除", Toast.LENGTH_SHORT).show();
				add_minuts_edit_et.clear();
			} else {
				// Undo applies only while text remains; on an empty editor the user is told the
				// content is gone instead.
				add_minuts_edit_et.undo();
				add_minuts_edit_et.clearRe();
			}
		} else if (id == R.id.edit_share_iv) {
			// generateImg() dismisses this dialog through share() once the image is saved.
			shareDialog.show();
			generateImg();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		add_minuts_edit_et.clear();
	}

	/**
	 * umeng分享
	 */
	private void initShareConfing() {
		config = new ShareBoardConfig();
		config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
		config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
		config.setCancelButtonVisibility(true);
	}

	final void share() {
		// Reached from generateImg() after savePicture(), so the progress dialog from onClick is
		// closed here.
		if (shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
		ShareAction action = new ShareAction(AddMinutsActivity.this);
		action.withTitle("移动校园分享");
		action.withTargetUrl("");
		action.setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.ALIPAY, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
		action.setCallback(new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA platform) {
				Toast.makeText(AddMinutsActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				Toast.makeText(AddMinutsActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				Toast.makeText(AddMinutsActivity.this, " 分享取消", Toast.LENGTH_SHORT).show();
			}
		});

		File shareDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/share");
		File shareFile = new File(shareDir, "shareImg.png");
		// If saving failed or the bitmap was null, the file is missing and the board still opens,
		// but with no picture attached.
		if (!shareFile.exists()) {
			Toast.makeText(AddMinutsActivity.this, "图片不存在", Toast.LENGTH_SHORT).show();
		} else {
			UMImage image = new UMImage(AddMinutsActivity.this, shareFile);
			action.withMedia(image);
		}
		action.open(config);
	}

	@SuppressLint("ResourceAsColor")
	private void generateImg() {
		final ScrollView view = (ScrollView) findViewById(R.id.share_sll);
		// The one-second delay runs on the main thread before the ScrollView is drawn into a
		// bitmap.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = ImageUtils.getBitmapByView(view);
				bitmap = ImageUtils.compressImage(bitmap);
				File shareDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/share");
				File shareFile = new File(shareDir, "shareImg.png");
				// The old image is deleted first, so share() finds a file only if this round saved
				// one.
				if (shareFile.exists()) {
					shareFile.delete();
				}
				savePicture(bitmap, "shareImg.png");
				share();
				if (bitmap != null && !bitmap.isRecycled()) {
				}
			}
		}, 1000);
	}

	public void savePicture(Bitmap mBitmap, String fileName) {
		// A null capture saves nothing, and share() then reports that the picture is missing.
		if (mBitmap == null) {
			Toast.makeText(AddMinutsActivity.this, "图片不存在!", Toast.LENGTH_SHORT).show();
			return;
		}
		File dirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/share");
		System.out.println("插入的内容：" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/share");
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(dirFile, fileName);
		// Any existing file is removed and recreated, so the PNG is always written to an empty
		// file.
		if (myCaptureFile.exists()) {
			myCaptureFile.delete();
		}
		try {
			if (!myCaptureFile.exists()) {
				myCaptureFile.createNewFile();
			}
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			// PNG is lossless, so the quality value 100 has no effect on the output.
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
			// No half-written picture is shared.
			myCaptureFile.delete();
			Toast.makeText(AddMinutsActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(AddMinutsActivity.this, "保存成功!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 上传的handler
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 12:
				add_minuts_edit_et = (EditableText) findViewById(R.id.add_minuts_edit_et);
				break;
			case 11:
				Toast.makeText(AddMinutsActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 上传
	 */
	private void task() {
		// Server base URL from AppUtil plus a fixed servlet path.
		final String url = AppUtil.getServerUrl(this) + "/zftal-mobile" + "/servlet/MemoServlet";
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				File file = null;
				String result = null;
				if (content != null) {
					// write() also sets createTime, which uploadFile sends below, so it must run
					// before the upload.
					file = write(content);
					// write() returns null when writing fails; then no upload runs and result
					// stays null.
					memoPath = file == null ? null : file.getPath();
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(AddMinutsActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
						}
					});
				}
				TextUploadUtil util = new TextUploadUtil(handler);
				if (file != null) {
					// A note needs a non-empty catalog id, from preferences or the label screen,
					// before it is uploaded.
					if (memoCatalogId != null && !memoCatalogId.equals("")) {
						result = util.uploadFile(file, url, userId, memoTitle, memoPath, createTime, memoCatalogId,
								contentFlag);
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(AddMinutsActivity.this, "请选择标签类别！", Toast.LENGTH_SHORT).show();
							}
						});
					}

				}
				// When no upload ran, result is null and the JSONObject constructor throws. The
				// catch then leaves only a stack trace, and the dialog is closed below. Success
				// requires the "success" field to be the string "true".
				try {
					JSONObject object = new JSONObject(result);
					String success = object.getString("success");
					if (success.equals("true")) {
						// On success the local copy is removed and the note list opens in place of
						// this screen.
						if (file.exists()) {
							file.delete();
						}
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						Intent intent = new Intent(AddMinutsActivity.this, MinutsListActivity.class);
						startActivity(intent);
						finish();
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(AddMinutsActivity.this, "提交失败！", Toast.LENGTH_SHORT).show();
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Also after an empty note, a missing label or a failed upload.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				return result;
			}
		}.execute();
	}

	/**
	 * 图片功能
	 */
	public void ShowPickDialog() {
		// Built once; later taps show the same dialog again.
		if (mDialog == null) {
			mDialog = new AlertDialog(this)
					.builder()
					.setTitle("设置头像")
					.setPositiveButton("相册", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							getImageFromAlbum();
						}
					})
					.setNegativeButton("拍照", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 用户拍照
							getImageFromCamera();
						}
					});
		}
		mDialog.show();
	}

	/**
	 * 从相册取图片
	 */
	protected void getImageFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	/**
	 * 从相机获取图片
	 */
	protected void getImageFromCamera() {
		String state = Environment.getExternalStorageState();
		// Capture needs mounted external storage, because EXTRA_OUTPUT points the camera at
		// mFilePath on it.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mFilePath)));
			startActivityForResult(intent, 2);
		} else {
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 从相机获取图片
	 */
	public Bitmap getCamera() {
		Bitmap bitmap = null;
		try {
			is = new FileInputStream(mFilePath);
			// decodeStream gives null when the file is not a readable image, and that case leads
			// to the failure toast.
			bitmap = BitmapFactory.decodeStream(is);
			if (bitmap != null) {
				// Scaled to the screen width, with the height from ImageUtils.getImageHeight for
				// that width.
				bitmap = ImageUtils.resizeImage(bitmap, screen_width, ImageUtils.getImageHeight(bitmap, screen_width));
				// 将裁剪后的图片 显示在 editText 中
				insertPic(bitmap);
				// The temporary capture is deleted once inserted, so a later read cannot pick up a
				// stale photo.
				File file = new File(mFilePath);
				if (file.exists()) {
					file.delete();
				}
			} else {
				Toast.makeText(AddMinutsActivity.this, "获取图片失败", Toast.LENGTH_SHORT).show();
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (null != data) {
			switch (requestCode) {
			case 1:
				// Gallery result: the picture is read through the content resolver, scaled to
				// screen width, compressed, then inserted.
				ContentResolver resolver = getContentResolver();
				// 照片的原始资源地址
				Uri originalUri = data.getData();
				if (originalUri != null) {
					try {
						// 使用ContentProvider通过URI获取原始图片
						InputStream stream = resolver.openInputStream(originalUri);
						Bitmap photo = BitmapFactory.decodeStream(stream);
						stream.close();
						int height = ImageUtils.getImageHeight(photo, screen_width);
						photo = ImageUtils.resizeImage(photo, screen_width, height);
						photo = ImageUtils.compressImage(photo);
						if (photo != null) {
							// 将裁剪后的图片 显示在 editText 中
							insertPic(photo);
						} else {
							Toast.makeText(AddMinutsActivity.this, "获取图片失败", Toast.LENGTH_SHORT).show();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(AddMinutsActivity.this, "获取图片失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 4:
				// 获取标签页面传回来的标签值
				bundle = data.getExtras();
				if (bundle != null) {
					// The label comes back as a serialized LabelBean under "label"; it updates the
					// id sent with the upload plus the shown name and color.
					bean = (LabelBean) bundle.getSerializable("label");
				}
				if (bean != null) {
					memoCatalogId = bean.memoCatalogId;
					label_name_tv.setText(bean.memoCatalogName);
					MinutsUtil.getColorView(label_view).setColor(MinutsUtil.getColorValue(bean.catalogColor));
				}
				break;
			default:
				break;
			}
		} else {
			// The camera may return null data when EXTRA_OUTPUT is set, so request 2 is handled
			// here too.
			if (requestCode == 2) {
				getCamera();
			}
		}
		// Together with the branch above, this calls getCamera() once for request 2, whether data
		// is null or not.
		if (requestCode == 2 && null != data) {
			getCamera();
		}
	}

	/**
	 * 写入文件
	 * 
	 */
	@SuppressLint("SimpleDateFormat")
	final File write(String content) {
		// Single-level mkdir under the external storage root.
		String path = Environment.getExternalStorageDirectory() + "/minuts_file";
		File dirFile = new File(path);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		// The pattern keeps year, month, day, seconds and milliseconds, but no hours or minutes.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddssSSS");
		// Sets the creation time that task() sends with the upload, so this must run before
		// uploadFile.
		createTime = MinutsUtil.getTime();
		String filename = userId + format.format(new Date()) + ".rtfd";
		File myCaptureFile = new File(path, filename);
		try {
			if (!myCaptureFile.exists()) {
				myCaptureFile.createNewFile();
			}
			// The text, hex pictures and ☆ markers included, is written as UTF-8.
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(myCaptureFile), "UTF-8");
			BufferedWriter bufferWriter = new BufferedWriter(writer);
			bufferWriter.write(content);
			bufferWriter.close();
		} catch (IOException e) {
			System.out.println("写文件内容操作出错");
			e.printStackTrace();
			// A null return tells task() to skip the upload.
			return null;
		}
		System.out.println("end");
		return myCaptureFile;
	}

	/**
	 * 拍照
	 */
	@SuppressLint("SimpleDateFormat")
	private Bitmap cameraPic(Uri originalUri, Intent data) {
		Bitmap photo = null;
		FileOutputStream fileOutputStream = null;
		if (photo == null) {
			// Takes the capture from the "data" extra of the result intent.
			Bundle extras = data.getExtras();
			if (extras != null) {
				photo = (Bitmap) extras.get("data");
			} else {
				Toast.makeText(this, "拍照失败", Toast.LENGTH_LONG).show();
			}
		}
		try {
			String path = Environment.getExternalStorageDirectory() + "/meitian_photos";
			File dirFile = new File(path);
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddssSSS");
			String filename = "MT" + format.format(new Date()) + ".jpg";
			File myCaptureFile = new File(path, filename);
			fileOutputStream = new FileOutputStream(myCaptureFile);
			// Saved as JPEG at quality 80 under /meitian_photos with an "MT" name prefix. When
			// photo is null, the exception is caught below.
			photo.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return photo;
	}

	/**
	 * 向输入框里面添加一个图片
	 * 
	 */
	public void insertPic(Bitmap bitmap) {
		// 将图片插入到当前光标位置
		String userId = LoginManager.getInstance(AddMinutsActivity.this).getUserId();
		// The picture goes at the cursor. Trace with "AB" and the cursor at 1: a newline gives
		// "A\nB", the picture goes in at 1, and a second newline at 1 gives "A\n[img]\nB".
		int index = add_minuts_edit_et.getSelectionStart();
		Editable edit_text = add_minuts_edit_et.getEditableText();
		SpannableString ssWrap = new SpannableString("\n");
		edit_text.insert(index, ssWrap);
		// ====添加图片====
		Drawable drawable = new BitmapDrawable(bitmap);
		// Width divided by height, used to size wide pictures.
		double scale = (double) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
		// Example with a screen 1080 wide: a 600×400 picture is drawn 972×600. A 1200×800 picture
		// has scale 1.5 and is drawn 1026×506.
		if (drawable.getIntrinsicWidth() < screen_width) {
			drawable.setBounds(0, 0, (int) (screen_width * 0.9), (int) (drawable.getIntrinsicHeight() * 1.5));
		} else {
			drawable.setBounds(0, 0, (int) (screen_width * 0.95), (int) (drawable.getIntrinsicHeight() / scale * 0.95));
		}
		ImageSpan span = new ImageSpan(drawable);
		// 这里因为下面要判断哪一段字符串是图片，所以在图片的十六进制编码两端加上特殊的标记（mBitmapTag）
		String ss = mBitmapTag + ImageUtils.bytesToHexString(ImageUtils.getBitmapByte(bitmap)) + mBitmapTag;
		SpannableString spannableString = new SpannableString(ss);
		spannableString.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (index < 0 || index >= edit_text.length()) {
			edit_text.append(spannableString);
		} else {
			edit_text.insert(index, spannableString);
		}
		// Inserted at the same index, this newline goes before the picture, so each picture ends
		// up between two newlines.
		edit_text.insert(index, ssWrap);
		System.out.println("插入的图片：" + spannableString.toString());
	}
}
