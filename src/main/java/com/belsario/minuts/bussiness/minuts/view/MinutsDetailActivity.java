/*
 * Shows one note whose text is downloaded from memoPath, and lets the user edit it, insert
 * pictures, change its label, upload it and share a screenshot of it. Pictures live inside the
 * editor text as ☆hex☆ runs covered by an ImageSpan, so the text that is saved and uploaded is
 * plain text with hex-encoded pictures between ☆ marks. onCreate builds the views and the share
 * board, then setData starts networkTask on a worker thread. That task splits the text into
 * mContentList and posts message 10, after which handler inserts text and pictures in list order
 * and then hides the loading view. A TextWatcher keeps mContentList, memoTitle, contentFlag and
 * content current, and task reads them to write a local file and upload it.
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
import com.belsario.minuts.bussiness.minuts.data.MinutsListBean;
import com.belsario.minuts.bussiness.minuts.util.HttpDownloader;
import com.belsario.minuts.bussiness.minuts.util.ImageUtils;
import com.belsario.minuts.bussiness.minuts.util.TextUploadUtil;
import com.belsario.minuts.bussiness.minuts.view.custom.CustomProgressDialog;
import com.belsario.minuts.bussiness.minuts.view.custom.EditableText;
import com.belsario.minuts.bussiness.minuts.view.custom.MinutsUtil;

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
 * @Comments:笔记详细类
 *
 */
public class MinutsDetailActivity extends AppBaseActivity implements View.OnClickListener{

	/**标记图片*/
	public static final String mBitmapTag = "☆";
	/** 传递的笔记信息 */
	private MinutsListBean bean=null;
	/** 选择标签信息 */
	private LabelBean LabelBean=null;
	/** 上个Activity带过来的Bundle */
	private Bundle bundle;
	/** 返回按钮 */
	private ImageView add_minuts_back_iv;
	/** 编辑笔记标题标签 */
	private LinearLayout add_label_layout; 
	/** 标签名字 */
	private TextView label_name_tv;
	/** 笔记编辑结束按钮 */
	private TextView edit_finish_tv;
	/** 分享按钮 */
	private ImageView edit_share_iv;
	/** 编辑框 */
	EditableText add_minuts_edit_et;
	/** 具体标签 */
	private View label_view;
	/** 笔记所属的分类id */
	String memoCatalogId = "";
	/** 插入图片按钮 */
	private ImageView add_pic_iv;
	/** 删除文字按钮 */
	private ImageView minuts_delete_iv;
	/** 撤销操作按钮 */
	private ImageView minuts_repeal_iv;
	/** 内容标志 */
	String contentFlag = null;
	/** 换行标志 */
	private String mNewLineTag = "\n";
	/** 内容数组*/
	List<String> mContentList = new ArrayList<String>();
	/** 加载条 */
	LinearLayout loading = null;
	/** 
	 * 外存储卡文件输入流 
	 */
	private FileInputStream is = null;
	/** 屏幕宽度 */
	private int screen_width;
	/** 笔记内容 */
	String content; 
	/** 标题 */
	String memoTitle;
	/** 文件名 */
	private String memoFileName;
	/** 网络路径 */
	String memoPath;
	/** 操作用户的id */
	String userId;
	/** 上传等待的时候的转圈dialog */
	CustomProgressDialog dialog;
	/** 分享等待的时候的转圈dialog */
	private CustomProgressDialog shareDialog;
	/** 分享的对象 */
	private ShareBoardConfig config;
	/** 图片的路径  */
	private String mFilePath;
	/**
	 * Both start from the bean and fall back to stored preferences in setData; the colour is used
	 * only if MinutsUtil.checkColorValue accepts it, otherwise FF3220 is shown.
	 */
	private String catalogColor;
	private String memoCatalogName;
	/**
	 * Order matters here: initView must create the views, with the editor hidden, before setData
	 * fills them, and screen_width must be set before any downloaded picture is scaled in
	 * insertPic.
	 */
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_minuts);
		// 初始化控件
		initView();
		// Read once and sent with every upload in task.
		userId=LoginManager.getInstance(MinutsDetailActivity.this).getUserId();
		// 配置分享内容
		initShareConfing();
		// 获取屏幕的宽度
		DisplayMetrics metrics = new DisplayMetrics();
		// widthPixels is the width that every inserted picture is scaled against, in insertPic,
		// getCamera and the album result.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screen_width = metrics.widthPixels;
		// 显示数据
		setData();
	}

	/**
	 * @Comments:配置分享内容
	 *
	 */
	private void initShareConfing() {
		
		// config is read only by share, so this must run before the share board can open.
		config = new ShareBoardConfig();
		config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
		config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
		config.setCancelButtonVisibility(true);
	}

	/**
	 * @Comments:获取传递的信息
	 *
	 */
	private void setData() {
		// The note arrives serialized under "MinutsListBean"; without extras or without that
		// entry, none of the steps below run and no download starts.
		bundle = getIntent().getExtras();
		if (bundle!=null) {
			bean=(MinutsListBean) bundle.getSerializable("MinutsListBean");
		}
		if (bean!=null) {
			memoCatalogId = bean.memoCatalogId;
			catalogColor = bean.catalogColor;
			memoCatalogName = bean.memoCatalogName;
			// 判断标签是否为空
			if (memoCatalogId==null) {
				// Each missing catalog field is read through SharedPreferenceUtils under a key
				// with the same name as the field.
				memoCatalogId = SharedPreferenceUtils.readString(MinutsDetailActivity.this, "memoCatalogId", "memoCatalogId");
			}
			if (memoCatalogName == null) {
				memoCatalogName = SharedPreferenceUtils.readString(MinutsDetailActivity.this, "memoCatalogName", "memoCatalogName");
			}
			if (memoCatalogName!=null) {
				label_name_tv.setText(memoCatalogName);
			}
			if (catalogColor == null) {
				catalogColor = SharedPreferenceUtils.readString(MinutsDetailActivity.this, "catalogColor", "catalogColor");
			}
			if (catalogColor!=null) {
				// An unusable colour value falls back to FF3220, so the label view always gets a
				// colour once catalogColor is non-null.
				if (MinutsUtil.checkColorValue(catalogColor)) {
					MinutsUtil.getColorView(label_view).setColor(MinutsUtil.getColorValue(catalogColor));
				}else{
					MinutsUtil.getColorView(label_view).setColor(MinutsUtil.getColorValue("FF3220"));
				}
			}
			// memoPath holds the network path here; task later replaces it with the local file
			// path before uploading.
			memoFileName=bean.memoFileName;// 文件名
			memoPath=bean.memoPath;// 网络文件路径
			new Thread(networkTask).start();//开启线程
		}
	}

	/**
	 * @Comments:从网络获得图片或文字并保存在List集合中
	 */
	Runnable networkTask = new Runnable() {
		// Android forbids network access on the main thread, so the download and parsing run here,
		// and all view work is left to handler through message 10.
		@Override
		public void run() {
			//从网络获取文件内容
			String txt=HttpDownloader.downTxt(memoPath);
			//把文件中的内容放到mContentList中
			getContentList(txt);
			handler.sendEmptyMessage(10);//发送消息，操作完毕
		}
	};
	
    /**
     * @param str String
     * @return List<String>
     * @Comments: 提取出包含的 图片与文字并存放到mContentList中
     *
     */
	public List<String> getContentList(String str) {
		// 移除图片两侧的\n(insertPic 会重新加上), 其余换行保留; 以数组的形式返回最后的内容
		str=str.replace(mNewLineTag + mBitmapTag, mBitmapTag).replace(mBitmapTag + mNewLineTag, mBitmapTag);
		// Example: "Hi\n☆ab12☆\nBye" becomes "Hi☆ab12☆Bye" and splits into ["Hi","ab12","Bye"],
		// putting text at even positions and picture hex at odd ones; a leading picture keeps that
		// order with an empty first segment, as "☆ab☆x" gives ["","ab","x"].
		if (str.length()>0&&str.contains(mBitmapTag)) {
			// 根据分隔符"☆"分割字符串
			String[] temStr=str.split(mBitmapTag);
			// split drops trailing empty strings, so text that ends in a picture leaves no empty
			// last segment, and text made only of ☆ marks gives an empty list.
			mContentList.clear();
			for (String s : temStr) {
				mContentList.add(s);
			}
		}else{// 直接添加到集合
			// Text without ☆, including the empty string, becomes a single text segment.
			mContentList.clear();
			mContentList.add(str);
		}
		// The same list object is cleared and refilled on every call, so callers and the
		// mContentList field share one instance.
		return mContentList;
	}

	/** 显示数据 provide the implementation for the Handler. */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Codes used: 5 inserts a picture from hex, 6 appends text, 7 ends loading, 10 starts
			// rebuilding the note, and 11 shows msg.obj as a toast.
			switch (msg.what) {
			case 5:
				// The hex string is turned back into bytes and decoded with ImageUtils, then
				// placed at the cursor by insertPic, which wraps it in newlines again.
				Bitmap map = ImageUtils.getBitmapFromByte(ImageUtils.hexStringToBytes((String)msg.obj));
				insertPic(map);
				break;
			case 6:
				String str = (String) msg.obj;
				// Each append fires the TextWatcher, which re-parses the whole editor text.
				SpannableString sStr = new SpannableString(str);
				add_minuts_edit_et.getEditableText().append(sStr);
				// insertPic puts the next picture at the cursor: keep it after the text, as written.
				add_minuts_edit_et.setSelection(add_minuts_edit_et.length());
				break;
			case 7:// 取消等待
				// 0 is the value of View.VISIBLE; initView showed the loading view and hid the
				// editor.
				if (loading.getVisibility()==0) {
					loading.setVisibility(View.GONE);
				}
				if (add_minuts_edit_et.getVisibility()==View.GONE) {
					add_minuts_edit_et.setVisibility(View.VISIBLE);
				}
				break;
			case 10:
				// Message 7 is queued after every 5 and 6 message that insertData posted, so the
				// loading view stays until all segments are in the editor.
				insertData();//显示内容
				handler.sendEmptyMessage(7);//发送消息，操作完毕
				break;
			case 11:// 显示提示信息
				Toast.makeText(MinutsDetailActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	/**
	 * Runs on the main thread from message 10, and only posts one message per segment, so the
	 * editor is rebuilt through handler in list order.
	 */
	final void insertData(){
		// With an empty list nothing is posted, and message 7 still shows the empty editor.
		if (mContentList.size()>0) {
			for (int i = 0; i < mContentList.size(); i++) {
				String str = mContentList.get(i);
				Message msgContent = new Message();
				// Text and pictures alternate around the ☆ marks, so every odd segment is a
				// picture's hex, and text made only of hex digits, such as "123", stays text.
				if (i % 2 == 1) {// 过滤出HexString来
					msgContent.what = 5;
					msgContent.obj = str;
					handler.sendMessage(msgContent);
				}else{
					msgContent.what = 6;
					msgContent.obj = str;
					handler.sendMessage(msgContent);
				}
			}
		}
	}
	
	/**
	 * @Comments:初始化控件
	 */
	private void initView() {
		// 发送数据的进度条
		dialog = new CustomProgressDialog(this, "正在提交中，请稍等...",R.anim.frame);
		// Neither progress dialog closes on an outside touch; task dismisses dialog and share
		// dismisses shareDialog.
		dialog.setCanceledOnTouchOutside(false);
		// 分享数据的进度条
		shareDialog = new CustomProgressDialog(this, "内容加载中，请稍等...",R.anim.frame);
		shareDialog.setCanceledOnTouchOutside(false);
		add_minuts_back_iv = (ImageView) findViewById(R.id.add_minuts_back_iv);
		add_minuts_back_iv.setOnClickListener(this);
		edit_finish_tv  = (TextView) findViewById(R.id.edit_finish_tv);
		edit_finish_tv.setOnClickListener(this);
		add_label_layout = (LinearLayout) findViewById(R.id.add_label_layout);
		add_label_layout.setOnClickListener(this);
		label_name_tv = (TextView) findViewById(R.id.label_name_tv);
		label_view = findViewById(R.id.label_view);
		edit_share_iv= (ImageView) findViewById(R.id.edit_share_iv);
		edit_share_iv.setOnClickListener(this);
		loading=(LinearLayout) findViewById(R.id.loading);
		// The loading view stays visible and the editor hidden until handler gets message 7.
		if (loading.getVisibility()==View.GONE) {
			loading.setVisibility(View.VISIBLE);
		}
		add_minuts_edit_et = (EditableText) findViewById(R.id.add_minuts_edit_et);
		if (add_minuts_edit_et.getVisibility()==View.VISIBLE) {
			add_minuts_edit_et.setVisibility(View.GONE);
		}
		// Only afterTextChanged does work: on every edit, including those made while the note is
		// rebuilt, it re-derives the segment list, title, contentFlag and content.
		add_minuts_edit_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					// getContentList returns the same list it fills, so this assignment keeps the
					// field pointing at that one instance.
					mContentList = getContentList(s.toString());
					memoTitle = null;
					if (mContentList.size()>0) {
						//编辑框中的内容
						for (String str : mContentList) {
							// The title is the first segment that is not only hex digits, and an
							// empty segment counts as text because the pattern needs at least one
							// digit; "Note\n☆ab12☆" gives ["Note","ab12"] and the title "Note",
							// while a text segment such as "cafe" is passed over.
							if (!str.matches("^[A-Fa-f0-9]+$")) {// 过滤出HexString来
								memoTitle = str;
								break;
							}
						}
					}
					if (memoTitle==null) {
						memoTitle="无题";
					}else if (memoTitle.equals("")) {
						memoTitle="无题";
					}
					// If the list is empty, as for text made only of ☆ marks, contentFlag keeps
					// its previous value.
					if (mContentList.size()>0) {
						// This local content shadows the field; the loop leaves it as the last
						// non-empty text segment, or "" when every text segment is empty, and
						// leaves hex as the last hex segment.
						String content=null;
						String hex=null;
						for (String str : mContentList) {
							if (!str.matches("^[A-Fa-f0-9]+$")) {// 过滤出HexString来
								if (content == null || !str.equals("")) {
									content=str;
								}
							}else{
								hex=str;
							}
						}
						// contentFlag is "1" when no segment is hex. It is "2" when every segment
						// is hex or every text segment is empty. It is "3" when there is picture
						// data and some non-hex segment holds text.
						if (hex == null) {
							contentFlag = "1";
							// 全都是文字
						} else if (content == null && hex!=null) {// 全都是图片
							contentFlag = "2";
						} else if (content != null && hex!=null) {// 都有
							if (!content.equals("")) {
								contentFlag = "3";
							}else{
								contentFlag = "2";
							}
						}
						 
					}
					// Outside the block this is the field again: the whole editor text, ☆hex☆ runs
					// included, which task writes to the file.
					content=s.toString();
				}
			}
		});
		minuts_delete_iv = (ImageView) findViewById(R.id.minuts_delete_iv);
		minuts_delete_iv.setOnClickListener(this);
		add_pic_iv = (ImageView) findViewById(R.id.add_pic_iv);
		add_pic_iv.setOnClickListener(this);
		minuts_repeal_iv = (ImageView) findViewById(R.id.minuts_repeal_iv);
		minuts_repeal_iv.setOnClickListener(this);
		// 设置图片存储路径
		mFilePath= Environment.getExternalStorageDirectory().getPath();
		// The camera writes its shot to photo.png at the storage root; getCamera reads it back and
		// then deletes it.
		mFilePath=mFilePath+"/"+"photo.png"; 
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.add_minuts_back_iv) {//返回
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} else if (id == R.id.add_label_layout) {
			// LabelActivity answers with request code 4, which onActivityResult handles, and
			// receives the current catalog id.
			Intent intent = new Intent(MinutsDetailActivity.this,LabelActivity.class);
			intent.putExtra("come", "detail");
			intent.putExtra("memoCatalogId", memoCatalogId);
			startActivityForResult(intent, 4);
		} else if (id == R.id.add_pic_iv) {// 添加图片
			ShowPickDialog();
		} else if (id == R.id.edit_finish_tv) {// 提交内容
			// The dialog is shown before the upload starts, and task dismisses it when it is done.
			dialog.show();
			task();
		} else if (id == R.id.minuts_delete_iv) {
			// Clearing the text fires the TextWatcher, so content becomes "", the title falls back
			// to 无题 and contentFlag becomes "1".
			add_minuts_edit_et.setText("");
			//添加到记录集合
			add_minuts_edit_et.clear();
		} else if (id == R.id.minuts_repeal_iv) {// 撤销操作
			if (add_minuts_edit_et.getText().toString().equals("")) {
				Toast.makeText(MinutsDetailActivity.this, "内容已删除", Toast.LENGTH_SHORT).show();
				add_minuts_edit_et.clear();
			}else {
				add_minuts_edit_et.undo();
				add_minuts_edit_et.clearRe();
			}
		} else if (id == R.id.edit_share_iv) {
			shareDialog.show();
			generateImg();
		}
	}

	/**主handler*/
	private Handler mHandler = new Handler();
	
	/** 获得分享图片的BitMap */
	@SuppressLint("ResourceAsColor")
	private void generateImg() {
		// mHandler was created with the activity on the main thread, so the runnable runs there
		// one second later; it renders share_sll, saves it as share/shareImg.png and only then
		// opens the share board, which reads that same file.
		final ScrollView shareView = (ScrollView) findViewById(R.id.share_sll);
		// **********可延时的进程************
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 将视图转为Bitmap
				Bitmap shareBitmap = ImageUtils.getBitmapByView(shareView);
				// 调用压缩方法
				shareBitmap = ImageUtils.compressImage(shareBitmap);
				File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/share");
				File fileimg = new File(path, "shareImg.png");
				if (fileimg.exists()) {
					// Removing the old image first means share finds a file only if savePicture
					// wrote a new one; with a null bitmap the board opens without media.
					fileimg.delete();
				}
				savePicture(shareBitmap, "shareImg.png");
				share();
				if (shareBitmap!=null&&!shareBitmap.isRecycled()) {
				}
			}
		}, 1000);
	}

	/**
	 * @Comments:保存图片到存放数据的地址上
	 * @param bmp Bitmap
	 * @param picName String
	 */
	public void savePicture(Bitmap bmp, String picName) {
		if (bmp == null) {
			Toast.makeText(this, "图片不存在!", Toast.LENGTH_SHORT).show();
		} else {
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/share");
			System.out.println("插入的内容："
					+Environment.getExternalStorageDirectory().getAbsolutePath()+"/share");
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(file, picName);
			// 判断文件是否存在
			if (file.exists()) {
				file.delete();
			}
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(file));
				// PNG is lossless, so the quality value 100 has no effect on the output.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bos.flush();
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
				// No half-written picture is shared.
				file.delete();
				Toast.makeText(this, "保存失败!",Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(this, "保存成功!",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * @Comments:分享图片
	 */
	final void share() {
		if (shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
		// The board offers six platforms, and the outcome of a share is reported only by a toast.
		ShareAction mShareAction = new ShareAction(this);
		mShareAction.withTitle("移动校园分享");
		mShareAction.withTargetUrl("");
		mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA,
				SHARE_MEDIA.ALIPAY, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
		mShareAction.setCallback(new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA media) {
				Toast.makeText(MinutsDetailActivity.this, " 分享成功",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(SHARE_MEDIA media, Throwable error) {
				Toast.makeText(MinutsDetailActivity.this, " 分享失败",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(SHARE_MEDIA media) {
				Toast.makeText(MinutsDetailActivity.this, " 分享取消",
						Toast.LENGTH_SHORT).show();
			}
		});
		File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/share");
		File fileimg = new File(path, "shareImg.png");

		// Without the saved image the board still opens, just with no media attached.
		if (!fileimg.exists()) {
			Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT).show();
		} else {
			UMImage image = new UMImage(this, fileimg);
			mShareAction.withMedia(image);
		}
		// Uses the centred, cancelable layout set up in initShareConfing.
		mShareAction.open(config);
	}

	/** 上传文件 */
	private void task() {
		// The upload address is the configured server URL followed by the memo servlet path.
		final String requestURL = AppUtil
				.getServerUrl(MinutsDetailActivity.this)
				+ "/zftal-mobile" + "/servlet/MemoServlet";
		new AsyncTask<Void, Void, String>() {
			String result=null;
			@Override
			protected String doInBackground(Void... params) {
				File file=null;
				// content stays null until the TextWatcher has run once; in that case no file is
				// written, no upload is made and result stays null.
				if (content!=null) {
					file=write(content);
					// From here memoPath names the local file rather than the downloaded one, and
					// it is sent with the upload.
					memoPath=file==null ? null : file.getPath();
				}else{
					// Toast只能在主线程显示
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(MinutsDetailActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
						}
					});
				}
				// The uploader gets the activity handler, whose message 11 shows msg.obj as a
				// toast.
				TextUploadUtil uploadUtil = new TextUploadUtil(handler);
				if (file!=null) {
					result=uploadUtil.uploadFile(file, requestURL, userId, memoTitle, memoPath, "", memoCatalogId, contentFlag);
				}
				try {
					// Success needs a JSON reply whose success field is the string "true"; then
					// the local copy is deleted, the list screen opened and this one finished. Any
					// exception here, such as a reply without that field, is only printed.
					JSONObject object=new JSONObject(result);
					String tag=object.getString("success");
					if (tag.equals("true")) {
						if (file.exists()) {
							file.delete();
						}
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						Intent intent = new Intent(MinutsDetailActivity.this,
								 MinutsListActivity.class);
						startActivity(intent);
						finish();
					}else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(MinutsDetailActivity.this, "提交失败！", Toast.LENGTH_SHORT).show();
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Also after an unchanged note or a failed upload.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				return result;
			}
		}.execute();
	}

	/** 文件的路径*/
	private String capturePath = null;
	/**
	 * @Comments:写文件
	 */
	@SuppressLint("SimpleDateFormat")
	final File write(String content) {
		// Writes to minuts_file/<memoFileName> as UTF-8, replacing any earlier file. null is
		// returned when writing failed.
		String mFile = Environment.getExternalStorageDirectory()
				+ "/minuts_file/" + memoFileName;
		// capturePath records the path of the last file produced by write or cameraPic.
		File f = new File(mFile);
		capturePath=f.getPath();
		// The folder exists only once a note was written on this phone; an edit may come first.
		f.getParentFile().mkdirs();
		try {
			if (f.exists()) {// 如果文件已经存在，将其删除
				f.delete();
			}
			f.createNewFile();
			OutputStreamWriter write = new OutputStreamWriter(
					new FileOutputStream(f), "UTF-8");
			BufferedWriter writer = new BufferedWriter(write);
			// The full editor text is written, so pictures are stored as their ☆hex☆ runs.
			writer.write(content);
			writer.close();
		} catch (IOException e) {
			System.out.println("写文件内容操作出错");
			e.printStackTrace();
			return null;
		}
		System.out.println("end");
		return f;
	}
	
	/** 导入图片的方式dialog */
	private AlertDialog mDialog = null;
	public void ShowPickDialog() {
		// The dialog is built on the first click and reused on later ones.
		if (mDialog == null) {
			mDialog  = new AlertDialog(MinutsDetailActivity.this).builder()
				.setTitle("插入图片")
				.setPositiveButton("相册", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getImageFromAlbum();
					}
				})
				.setNegativeButton("拍照", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getImageFromCamera();
					}
				});
		}
		mDialog.show();
	}
	
	/**
     * @Comments: 从相册选择图片
     *
     */
	@SuppressWarnings("static-access")
	protected void getImageFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Request code 1 brings the chosen image back to onActivityResult.
		startActivityForResult(intent, 1);
	}

	@SuppressWarnings({ "static-access"})
	protected void getImageFromCamera() {
		String state = Environment.getExternalStorageState();
		// Only with mounted external storage can the camera write its full image to mFilePath;
		// request code 2 then leads to getCamera.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(mFilePath)));
            startActivityForResult(getImageByCamera, 2);
		} else {
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 拍照结束后
	 */
	public Bitmap getCamera() {
		Bitmap bitmap=null;
		// Reads the shot the camera wrote to mFilePath; a missing file ends in the catch, so null
		// is returned with no toast.
		try {
			is = new FileInputStream(mFilePath);
			bitmap= BitmapFactory.decodeStream(is);
			// The picture is scaled to screen_width, with the height ImageUtils.getImageHeight
			// gives for that width, before insertPic puts it at the cursor; at full screen width
			// insertPic takes its 95% branch.
			if (bitmap != null) {
				//改变图片宽高，按照屏幕宽度来
				bitmap=ImageUtils.resizeImage(bitmap, screen_width, ImageUtils.getImageHeight(bitmap, screen_width));
				insertPic(bitmap);
				// 拍照后移除在根目录下建立的默认图片
				File f = new File(mFilePath);
				if (f.exists()) {
					f.delete();
				}
			}else{
				Toast.makeText(MinutsDetailActivity.this, "获取图片失败", Toast.LENGTH_SHORT).show();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally{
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
		// The camera result is read from mFilePath, not from data, so request code 2 reaches
		// getCamera exactly once whether data is null or not.
		if (data!=null) {
			switch (requestCode) {
			case 1://相册
				Bitmap bitmap=null;
				ContentResolver resolver = getContentResolver();
				Uri originalUri = data.getData();// 获得图片的uri
				if (originalUri!=null) {
					try {
						InputStream stream = resolver.openInputStream(originalUri);
						bitmap = BitmapFactory.decodeStream(stream);// 显得到bitmap图片
						stream.close();
						//改变图片宽高，按照屏幕宽度来
						bitmap = ImageUtils.resizeImage(bitmap, screen_width, 
								ImageUtils.getImageHeight(bitmap, screen_width)); 
						if (bitmap!=null) {
							insertPic(bitmap);
						}else{
							Toast.makeText(MinutsDetailActivity.this, "获取图片失败", Toast.LENGTH_SHORT).show();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}else{
					Toast.makeText(MinutsDetailActivity.this, "获取图片失败", Toast.LENGTH_SHORT).show();
				}
			case 4://标签更换
				// LabelActivity returns a LabelBean under "label"; its id replaces memoCatalogId
				// for the next upload, and its name and colour update the header.
				Bundle bundle= data.getExtras();
				if (bundle!=null) {
					LabelBean= (com.belsario.minuts.bussiness.minuts.data.LabelBean) bundle.getSerializable("label");
				}
				if (LabelBean!=null) {
					memoCatalogId=LabelBean.memoCatalogId;
					label_name_tv.setText(LabelBean.memoCatalogName);
					MinutsUtil.getColorView(label_view).setColor(MinutsUtil.getColorValue(LabelBean.catalogColor));
				}
				break;
			}
		}else{
			if (requestCode==2) {
				getCamera();
			}
		}
		if (requestCode==2 && data!=null) {
			getCamera();
		}
	}
	
	/**
	 * @Comments: 将图片插入到编辑框中
	 * @param bitmap
	 */
	@SuppressWarnings("static-access")
	public void insertPic(Bitmap bitmap) {
		LoginManager.getInstance(MinutsDetailActivity.this).getUserId();
		if (bitmap!=null) {
			//获取当前位置
			int index = add_minuts_edit_et.getSelectionStart();
			Editable editable = add_minuts_edit_et.getEditableText();
			SpannableString ssWrap = new SpannableString("\n");
			// Three inserts at the same index leave "\n☆hex☆\n" there, since the second and third
			// each go in before what the earlier ones placed.
			editable.insert(index, ssWrap);
			Drawable mDrawable = new BitmapDrawable(bitmap);
			double scale =(double) mDrawable.getIntrinsicWidth()
					/ mDrawable.getIntrinsicHeight();
			//原理：储存的图片不一样，所以处理也不一样
			String captionstr = null;
			// A drawable narrower than the screen is stretched to 90% of screen width and 1.5
			// times its height; a wider one gets 95% of screen width and height × height ÷ width ×
			// 0.95. With screen_width 1080, 500×400 becomes 972×600 and 1080×540 becomes 1026×256.
			if (mDrawable.getIntrinsicWidth()<screen_width) {
				mDrawable.setBounds(0, 0, (int)(screen_width*0.9),(int) (mDrawable.getIntrinsicHeight()*1.5));
			}else{
				mDrawable.setBounds(0, 0, (int)(screen_width*0.95), (int)(mDrawable.getIntrinsicHeight()/scale*0.95));
			}
			// The span covers the whole ☆hex☆ run, so the hex is drawn as the picture while
			// getText still returns the hex, which the TextWatcher parses and task saves.
			ImageSpan span = new ImageSpan(mDrawable);
			captionstr = mBitmapTag
					+ ImageUtils.bytesToHexString(ImageUtils.getBitmapByte(bitmap))
					+ mBitmapTag;

			SpannableString spannableString = new SpannableString(captionstr);
			spannableString.setSpan(span, 0, captionstr.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// A cursor index outside the text puts the picture at the end instead.
			if (index < 0 || index >= editable.length()) {
				editable.append(spannableString);
			} else {
				editable.insert(index, spannableString);
			}
			editable.insert(index, ssWrap);
			System.out.println("插入的图片："+spannableString.toString());
		}else{
			Toast.makeText(MinutsDetailActivity.this, "获取图片路径失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * @Comments: 拍照的图片
	 * @param uri
	 * @param data
	 */
	@SuppressLint("SimpleDateFormat")
	private Bitmap cameraPic(Uri uri, Intent data) {
		// Decodes the picture at uri and resizes it to 800 by 800, falls back to the intent's
		// "data" bitmap when that yields nothing, then saves it as a JPEG at quality 80 under
		// meitian_photos and keeps its path in capturePath.
		FileOutputStream b = null;
		ContentResolver resolver = getContentResolver();
		Bitmap bitmap=null;
		if (uri!=null) {
			try {
				bitmap = BitmapFactory.decodeStream(resolver.openInputStream(uri));
				//压缩图片
				bitmap=ImageUtils.resizeImage(bitmap, 800, 800);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (bitmap==null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				bitmap = (Bitmap) bundle.get("data");
			}else{
				Toast.makeText(MinutsDetailActivity.this, "拍照失败", Toast.LENGTH_LONG).show();
			}
		}
		try {
			//创建SD卡存放路径
			String file = Environment.getExternalStorageDirectory()+"/meitian_photos";
			File path = new File(file);
			
			if (!path.exists()) {
				path.mkdir();
			}
			// The name is MT, then year, month, day, seconds and milliseconds, then .jpg.
			String filename = "MT"+new SimpleDateFormat("yyyyMMddssSSS").format(new Date())+".jpg";
			File fileimg = new File(file, filename);
			b = new FileOutputStream(fileimg);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, b);
			capturePath=fileimg.getPath();
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			try {
				if (b!=null) {
					b.close();
					b=null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
