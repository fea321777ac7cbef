/*
 * Shows one book's detail page and is the entry point from it into reading, listening, sharing,
 * adding to the shelf and downloading. initView reads the book id and BookConfig from the intent,
 * either from a "json" extra or from separate extras, and then asks the presenter for the book
 * details and for related books. The presenter answers through showCollBook, showChapters,
 * showRelatedBooks and showError. Most actions need collBook, which stays null until showCollBook
 * receives a book. The class is registered with EventBus from initView until onDestroy, and the
 * events it receives update the background, the shelf button and the download label.
 */
package com.pelsavo.novel.ui.book;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.base.activity.BaseMvpActivity;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.book.BookDeatialLineView;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.book.XuLineView;
import com.pelsavo.novel.customview.book.ratingstar.RatingStarView;
import com.pelsavo.novel.customview.book.read.ReadCataView;
import com.pelsavo.novel.customview.common.NewShareView;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.customview.dialog.read.GotoAdVideoDialog;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.precenter.book.BookDeatialPrecenter;
import com.pelsavo.novel.service.DownBookSercive;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.BookShelfUtils;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.http.HttpCheckUtils;
import com.pelsavo.novel.utils.other.NumberUtils;
import com.pelsavo.novel.utils.other.TypefaceUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import modules.kit.ads.listener.AdVideoListener;
import app.share.ShareManager;
import lib.kit.base.util.ApiHelper;
import modules.kit.base.support.AdConfigUtils;
import app.support.BackstageState;
import app.support.UserUtils;
import modules.novelapp.main.adapter.book.BookAdapter;
import modules.novelapp.main.contract.book.BookDetailsView;
import modules.novelapp.main.event.BookEvent;
import modules.novelapp.main.event.ShelfEvent;
import modules.novelapp.main.event.download.DownloadEvent;

import platform.ui.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情页
 */
@Route(path = "/novel/book_details")
@CreatePresenter(BookDeatialPrecenter.class)
public class BookDetailsActivity extends BaseAppActivity<BookDetailsView, BookDeatialPrecenter> implements View.OnClickListener,
        BookDetailsView {

    /**
     * Comes from the "bookid" extra, or from bookConfig when a JSON extra is given. It is the key
     * for presenter requests, repository lookups, analytics calls and filtering DownloadEvents.
     */
    public String bookId;
    @BindView(R.id.book_deatial_h_view)
    public BookDeatialLineView bookDeatialLineView;
    /**
     * The same list instance is given to readCataView in initDrawer and in showChapters, and
     * showChapters refills it in place.
     */
    public List<TxtChapter> chapters = new ArrayList<>();
    /**
     * BookAdapter receives this exact list in initView, so showRelatedBooks replaces its contents
     * instead of assigning a new list. The adapter then keeps seeing the current data.
     */
    public ArrayList<BookItemBean> bookItems = new ArrayList<>();
    @BindView(R.id.book_deatial_iv)
    public ImageView imageView;
    @BindView(R.id.book_deatial_drawlayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.book_deatial_cata_layout)
    public ReadCataView readCataView;
    @BindView(R.id.book_deatial_name_tv)
    public TextView nameTv;
    @BindView(R.id.book_deatial_des_tv)
    public TextView desTv;
    @BindView(R.id.bookdeatial_xq_cardview)
    public CardView jianjieCardview;
    @BindView(R.id.bookdeatial_xq_iv1)
    public ImageView jianjieIv1;
    @BindView(R.id.bookdeatial_xq_iv2)
    public ImageView jianjieIv2;
    @BindView(R.id.bookdeatial_xq_iv3)
    public ImageView jianjieIv3;
    @BindView(R.id.bookdeatial_xq_lay)
    public LinearLayout jianjieLay;
    @BindView(R.id.book_deatial_auth_iv)
    public ImageView authIv;
    @BindView(R.id.book_deatial_auth_tv)
    public TextView authTv;
    @BindView(R.id.book_deatial_down_iv)
    public ImageView downIv;
    @BindView(R.id.book_deatial_down_tv)
    public TextView downTv;
    @BindView(R.id.book_deatial_share_iv)
    public ImageView shareIv;
    @BindView(R.id.book_deatial_share_tv)
    public TextView shareTv;
    @BindView(R.id.book_deatial_mulu_iv)
    public ImageView muluIv;
    @BindView(R.id.bookdeatial_xiangguan_tv)
    public TextView xiangguanTv;
    @BindView(R.id.book_deatial_mulu_tv)
    public TextView muluTv;
    @BindView(R.id.book_deatial_addbook_iv)
    public ImageView addbookIv;
    @BindView(R.id.book_deatial_addbook_tv)
    public TextView addbookTv;
    @BindView(R.id.book_deatial_return_iv)
    public ImageView backIv;//返回
    @BindView(R.id.book_deatial_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.bookdeatial_xuview)
    public XuLineView xuview;
    @BindView(R.id.bookdeatial_msg_tv)
    public TextView msgTv;
    @BindView(R.id.bookdeatial_tag_Layout)
    public TagFlowLayout tagCloudLayout;   //标签容器
    /**
     * Created in initView before applyThemeColors runs, because that method calls setColor on it.
     */
    public BookAdapter bookAdapter;
    @BindView(R.id.bookdeatial_nv_scrollview)
    public NestedScrollView scrollView;


    @BindView(R.id.bookdeatial_pingfen_tv)
    public TextView pingfenTv;
    @BindView(R.id.bookdeatial_pingfen_tv2)
    public TextView pingfenTv2;
    @BindView(R.id.bookdeatial_pingfen_lay)
    public LinearLayout pingfenLay;


    @BindView(R.id.bookdeatial_mc_tv)
    public TextView mingciTv;
    @BindView(R.id.bookdeatial_mingci_tv2)
    public TextView mingciTv2;
    @BindView(R.id.book_deatial_mingci_lay)
    public LinearLayout mingciLay;


    @BindView(R.id.bookdeatial_liucun_tv)
    public TextView liucunTv;
    @BindView(R.id.bookdeatial_liucun_tv2)
    public TextView liucunTv2;

    @BindView(R.id.bookdeatial_looknumber_tv)
    public TextView looknumberTv;
    @BindView(R.id.bookdeatial_looknumber_tv2)
    public TextView looknumberTv2;

    @BindView(R.id.book_deatial_lianzhai_tv)
    public TextView lianzhaiTv;

    @BindView(R.id.book_deatial_weiquan_tv)
    public TextView weiquanTv;

    /**
     * Picked once in initView from the stored page style index. The theme colours, the tag views,
     * the shelf button and the BookEvent handler all read their colours from it.
     */
    public PageStyle pageStyle;
    @BindView(R.id.book_drawlayout_bg_lay)
    public RelativeLayout bgLay;
    @BindView(R.id.xqview_topiv)
    public FrameLayout topIvLay;
    @BindView(R.id.book_deatial_top_iv)
    public ImageView topIv;
    @BindView(R.id.book_deatial_top_iv2)
    public ImageView topIv2;
    @BindView(R.id.bookdeatial_starview)
    public RatingStarView starView;
    @BindView(R.id.bookdeatial_gold_lay)
    public RelativeLayout goldLay;
    @BindView(R.id.book_deatial_gold_tv)
    public TextView goldTv;
    @BindView(R.id.bookdeatial_listen_bg)
    public RelativeLayout listenbuBg;

    @BindView(R.id.bookdeail_huayou)
    public ImageView huaIv;
    /**
     * Copied from bookConfig. When it is not empty it is parsed as an int to build the gold label
     * in initView and onResume. It also decides whether goldLay is shown.
     */
    public String taskTime;
    /**
     * Text appended to the gold label after the computed number.
     */
    public String gold = "";

    @BindView(R.id.bookdeatial_listennum_tv)
    public TextView listennumTv;

    @BindView(R.id.bookdeatial_zuohua_lay)
    public ImageView zuohuaLay;

    //左滑进入阅读
    public GestureDetector gestureDetector;
    /**
     * Raw "json" extra. When it is not empty, it takes precedence over the "bookid" and
     * "configbean" extras.
     */
    public String json = "";

    /**
     * Null until showCollBook gets a non-null bean. After that it holds either the server bean,
     * when no local copy existed, or the stored local bean after merging.
     */
    public CollBookBean collBook;

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // An open catalogue drawer takes the first back press, and only the next press finishes
        // the activity.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            BookDetailsActivity.this.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_deatial_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers for events before the intent is checked. A finish() at the config check still
        // reaches onDestroy, which unregisters.
        StatusBarHelper.init(this);
        ShareManager.getInstance().initSdks(this);
        pageStyle = PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
        EventBus.getDefault().register(this);
        // A JSON extra yields both the config and the id. Without one, the id and the Serializable
        // config come from the extras that startActivity below puts in.
        json = getIntent().getStringExtra("json");
        if (TextUtils.isEmpty(json)) {
            bookId = getIntent().getStringExtra("bookid");
            bookConfig = (BookConfig) getIntent().getSerializableExtra("configbean");
        } else {
            bookConfig = new Gson().fromJson(json, BookConfig.class);
            if (bookConfig != null) {
                bookId = bookConfig.getBookId();
            }
        }

        // Without a config, taskTime, gold and the reader launches have no data, so the screen
        // closes before any view setup.
        if (bookConfig == null) {
            MyApplication.getInstance().showToast("书本信息获取失败");
            finish();
            return;
        }
        AppEventHttpUtils.openBook(this, bookId);

        taskTime = bookConfig.getTasktime();
        gold = bookConfig.getGold();
        if (TextUtils.isEmpty(bookId)) {
            MyApplication.getInstance().showToast("");
            return;
        }

        // From Lollipop the status bar is made transparent and content is laid out beneath it. On
        // KitKat the translucent-status window flag gives a similar effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        BookTimeSaveUtils.getInstance().checkDay();
        // Related books scroll sideways. readEnabled keeps those swipes from being taken as the
        // fling that opens the reader.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        bookAdapter = new BookAdapter(this, bookItems);
        recyclerView.setAdapter(bookAdapter);
        backIv.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        shareIv.setOnClickListener(this);
        downTv.setOnClickListener(this);
        downIv.setOnClickListener(this);
        muluTv.setOnClickListener(this);
        muluIv.setOnClickListener(this);
        addbookTv.setOnClickListener(this);
        zuohuaLay.setOnClickListener(this);
        goldTv.setOnClickListener(this);
        authTv.setOnClickListener(this);
        addbookIv.setOnClickListener(this);

        imageView.setOnClickListener(this);
        listenbuBg.setOnClickListener(this);
        pingfenLay.setOnClickListener(this);
        // mutate() gives this view its own copy of the drawable, so the 150 of 255 alpha does not
        // change other views that share the same background resource.
        listenbuBg.getBackground().mutate().setAlpha(150);


        // Label value is taskTime minus getJingpinTime() / 60 using long division, followed by
        // gold. For example taskTime "30" and a saved time of 600 give 600 / 60 = 10, so the label
        // shows 20 then gold. Logged-out users get a fixed label instead.
        if (UserInfoHelper.getInstance().isLogin(this)) {
            if (!TextUtils.isEmpty(taskTime)) {
                goldTv.setText("" + (Integer.parseInt(taskTime) - BookTimeSaveUtils.getInstance().getJingpinTime() / 60L) + "" + gold + "");
            }
        } else {
            if (!TextUtils.isEmpty(taskTime)) {
                goldTv.setText("");
            }
        }

        //设置RelativeLayout 动态高度

        initLayoutSize();
        // View.setOnScrollChangeListener exists only from API 23. On older devices the side hint
        // therefore never fades.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initScrollListener();
        }
        initDrawer();
        // The loading view stays until complete(), showContentView in showCollBook, or the error
        // view in showError replaces it.
        showLoadingView();
        getPresenter().getBookDeatial(bookId);
        initGesture();
        // A download task already stored for this book sets the same label that the DownloadEvent
        // handler sets for state 2.
        if (BookRepository.getInstance().getBookDownTask(bookId) != null) {
            if (BookRepository.getInstance().getBookDownTask(bookId).getDownState() == 2) {
                downTv.setText("");
            }
        }
        // Picking a chapter in the drawer stores it as the read chapter on collBook. The detail
        // screen then closes and the reader opens with the updated bean.
        readCataView.setCataCallback(new ReadCataView.ReadCataCallback() {
            @Override
            public void itemClick(int chaptorcode) {
                BookDetailsActivity.this.collBook.setRead_chapter(chaptorcode);
                BookDetailsActivity.this.finish();
                ReadActivity.startActivity(BookDetailsActivity.this, collBook, bookConfig);
            }

            @Override
            public void saveCall(int keyCodeUnicode) {

            }
        });

        // The result arrives in showRelatedBooks.
        getPresenter().searchOther(bookId);
        //设置字体
        TypefaceUtils.setTextTtf(this, pingfenTv);
        TypefaceUtils.setTextTtf(this, mingciTv);
        // Must come after bookAdapter is created at the adapter setup above, since it colours the
        // adapter too.
        applyThemeColors();
        // Returning false leaves the RecyclerView's own scrolling untouched. The listener only
        // toggles readEnabled around the touch.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Cancels a restore still pending from an earlier touch, so a quick second
                    // swipe cannot re-enable reading mid-gesture.
                    readEnabled = false;
                    view.removeCallbacks(enableRead);

                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    readEnabled = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Reading is allowed again 200 ms after the finger lifts, which lets the fling
                    // that ends the swipe pass without opening the reader.
                    view.postDelayed(enableRead, 200L);
                }
                return false;
            }
        });
    }

    /**
     * Type 1 repaints the page background from pageStyle, and type 2 switches the shelf button to
     * its added state, as a successful add in onClick does. Other types and null events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookDeatialEvent(BookEvent busEvnet) {
        if (busEvnet != null) {
            if (busEvnet.getType() == 1) {
                bgLay.setBackgroundColor(pageStyle.getBgColor());

            } else if (busEvnet.getType() == 2) {
                addbookTv.setText(getString(R.string.book_shelf_added2));
                addbookIv.setVisibility(View.GONE);
                addbookTv.setTextColor(pageStyle.getOtherColor());
            }
        }
    }

    /**
     * Hides the loading view after the base class completes a presenter request.
     */
    @Override
    public void complete() {
        super.complete();
        hideLoadingView();
    }


    /**
     * 手势事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the gesture detector before the child views see it, so a horizontal
        // fling is noticed even over the scroll view. Normal dispatch still decides the return
        // value.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Class getActivityClass() {
        return BookDetailsActivity.class;
    }

    @Override
    public void showChapters(ArrayList<TxtChapter> mChapters) {
        // Copies into the shared list so readCataView, which holds the same instance, sees the new
        // chapters.
        chapters.clear();
        chapters.addAll(mChapters);
        readCataView.refreshItems(chapters, bookId);
        // collBook may still be null if chapters arrive before the book. The catch absorbs that
        // case.
        try {
            int readPos = collBook.getRead_chapter();
            // Scrolls the catalogue only for a read position from 1 to size - 1. Position 0 and
            // out-of-range values leave the catalogue unscrolled.
            if (readPos > 0 && readPos < chapters.size()) {
                readCataView.scrollPosi(chapters.get(readPos).getChapter_num());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void initGesture() {
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector can report a fling without a usable starting event, so null
                // means "not handled".
                if (e1 == null || e2 == null) return false;

                // Start x minus end x is positive for a leftward swipe. A swipe from 700 to 450
                // gives 250, which exceeds 200 and opens the reader if the book is loaded and
                // readEnabled is true. Any long left fling returns true even when the reader was
                // not opened.
                float x = e1.getX() - e2.getX();
                float value = 200;
                if (x > value) {
                    if (BookDetailsActivity.this.collBook != null && readEnabled) {
                        BookDetailsActivity.this.finish();
                        ReadActivity.startActivity(BookDetailsActivity.this, BookDetailsActivity.this.collBook, bookConfig);
                    }
                    return true;
                }
                return false;

            }
        };
        gestureDetector = new GestureDetector(this, gestureListener);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void initScrollListener() {
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Background alpha falls linearly with scroll. scrollY 100 gives 155, scrollY 255
                // gives 0, and anything further is held at 0, since alpha must stay in 0..255.
                if (scrollY > 255) {
                    huaIv.getBackground().mutate().setAlpha(0);
                    zuohuaLay.getBackground().mutate().setAlpha(0);
                } else {
                    huaIv.getBackground().mutate().setAlpha(255 - scrollY);
                    zuohuaLay.getBackground().mutate().setAlpha(255 - scrollY);
                }
            }
        });
    }

    /**
     * Sizes the scroll view to the full activity height and the display width. It also gives the
     * top banner a 360 : 202.5 aspect ratio from the display width.
     */
    public final void initLayoutSize() {
        RelativeLayout mainlayouot = findViewById(R.id.bookdeatial_h_view);
        mainlayouot.measure(0, 0);

        int heght = UIUtils.getInstance(this).getFullActivityHeight(this);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParams.height = heght;
        linearParams.width = (int) UIUtils.getInstance(this).displayMetricsWidth;
        scrollView.setLayoutParams(linearParams);


        //---------------------------------------------头图 宽高比 360X202.5------------------
        LinearLayout.LayoutParams toplinearParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);
        toplinearParams.width = (int) UIUtils.getInstance(this).displayMetricsWidth;
        // For a 1080 px wide display: 1080 / 360 * 202.5 = 607.5, truncated to 607 px.
        toplinearParams.height = (int) (UIUtils.getInstance(this).displayMetricsWidth / 360.0 * 202.5);
        topIvLay.setLayoutParams(toplinearParams);
    }

    /**
     * Set in initView from the JSON or Serializable extra. It is passed on to ReadActivity and
     * gives readCataView its type tag.
     */
    public BookConfig bookConfig;

    public final void initDrawer() {
        // LOCKED_CLOSED stops edge swipes from opening the drawer, while openDrawer from the
        // catalogue click still works.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setFocusableInTouchMode(false);
        // Binds the chapter list, still empty at this point, so the catalogue already holds the
        // list that showChapters later fills.
        readCataView.refreshItems(chapters, bookId);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.book_deatial_return_iv) {
            BookDetailsActivity.this.finish();

        } else if (v.getId() == R.id.book_deatial_share_tv
                || v.getId() == R.id.book_deatial_share_iv) {
            // Event 14 is sent as soon as the share panel is shown, whether or not the user then
            // shares.
            share();
            AppEventHttpUtils.eventShelf(14, bookId);

        } else if (v.getId() == R.id.bookdeatial_zuohua_lay) {
            // Ignored until showCollBook has set collBook.
            if (collBook != null) {
                BookDetailsActivity.this.finish();
                ReadActivity.startActivity(BookDetailsActivity.this, collBook, bookConfig);
            }

        } else if (R.id.book_deatial_addbook_tv == v.getId()
                || v.getId() == R.id.book_deatial_addbook_iv) {
            // The loading dialog shows first and is dismissed at once when the book is not loaded
            // yet or BookShelfSaveUtils already lists it.
            showLoadDialog(getString(R.string.book_shelf_adding));
            if (collBook == null || BookShelfSaveUtils.isAddShelf(bookId)) {

                dismissLoadDialog();
            } else {
                // The UI switches to "added" only when the server callback reports 1 and the local
                // saveUserBook with state 1 also succeeds. Any other result only closes the
                // dialog. ShelfEvent(1) is posted in the success case.
                SystemHttpUtils.addBookShelf(BookDetailsActivity.this, bookId, "detail", new SystemHttpUtils.AddBookCallBack() {
                    @Override
                    public void call(int value) {
                        dismissLoadDialog();
                        if (value == 1 && BookRepository.getInstance().saveUserBook(collBook, 1)) {
                            MyApplication.getInstance().showToast(getString(R.string.book_shelf_add_succ));
                            addbookTv.setText(getString(R.string.book_shelf_added2));
                            addbookIv.setVisibility(View.GONE);
                            addbookTv.setTextColor(pageStyle.getOtherColor());
                            EventBus.getDefault().post(new ShelfEvent(1));
                        }
                    }
                });

            }
        } else if (v.getId() == R.id.book_deatial_down_tv
                || v.getId() == R.id.book_deatial_down_iv) {
            if (collBook != null) {


                if (downTv.getText().toString().equals("")) {
                    MyApplication.getInstance().showToast("请勿重复下载");
                    return;
                }
                // ReadUtils.isdownbook is a static flag. Another download still running blocks
                // this one, whichever book it is.
                if (ReadUtils.isdownbook) {
                    MyApplication.getInstance().showToast("正在下载书本，请稍后操作");
                } else {
                    // VIP users start DownBookSercive with the book id directly and skip any ad.
                    if (UserInfoHelper.getInstance().isVip(this)) {
                        Intent intent = new Intent(BookDetailsActivity.this, DownBookSercive.class);
                        intent.putExtra("bookid", bookId);
                        startService(intent);
                        AppEventHttpUtils.eventShelf(16, bookId, "0");
                    } else {
                        // Position "5" is the same ad position later passed to setPosition. When
                        // it needs no ad, the download starts at once in the else branch.
                        if (AdConfigUtils.isNeedAd(this, "5")) {
                            // State 2 is reached after a rewarded video or three failed loads.
                            // From then on this screen starts downloads without showing an ad.
                            if (videoAdState == 2) {
                                Intent intent = new Intent(BookDetailsActivity.this, DownBookSercive.class);
                                intent.putExtra("bookid", bookId);
                                startService(intent);
                                AppEventHttpUtils.eventShelf(16, bookId, "0");
                            } else {
                                GotoAdVideoDialog gotoAdVideoDialog = new GotoAdVideoDialog(this);
                                gotoAdVideoDialog.show();
                                // The callback value is not checked, so any callback from the
                                // dialog starts the video ad.
                                gotoAdVideoDialog.setGotoAdCallBack(new GotoAdVideoDialog.GotoAdCallBack() {
                                    @Override
                                    public void call(int value) {
                                        HashMap<String, String> map = new HashMap<>();
                                        // The ad request carries this book's id plus the common
                                        // parameters from AdConfigUtils.
                                        map.put("book_id", collBook.get_id());
                                        map.putAll(AdConfigUtils.getAdParams("", ""));
                                        QqjAdSdk.showVideoAd(new QqjAdConf.Builder()
                                                .setPosition("5")
                                                .setDataMap(map)
                                                .build(), BookDetailsActivity.this, new AdVideoListener() {
                                            @Override
                                            public void onRequest() {

                                            }

                                            @Override
                                            public void onLoaded() {

                                            }

                                            @Override
                                            public void onShow() {
                                                // Marks the backstage state suspended while the ad
                                                // is on screen, as share does before handing off to
                                                // ShareManager.
                                                BackstageState.getInstance().markSuspended();
                                            }

                                            @Override
                                            public void onError(int code, String error) {
                                                ToastUtils.getInstance().show(BookDetailsActivity.this, "" + code + "]");
                                                // Counts failures for this activity instance only.
                                                // On exactly the third failure the ad requirement is
                                                // dropped for later taps.
                                                adFailCount++;
                                                if (adFailCount == 3) {
                                                    videoAdState = 2;
                                                }
                                            }

                                            @Override
                                            public void onClick() {

                                            }

                                            @Override
                                            public void onClose() {

                                            }

                                            @Override
                                            public void onSkip() {

                                            }

                                            @Override
                                            public void onReward(int type) {
                                                // A granted reward records state 2, so later taps
                                                // skip the ad, and then starts the download.
                                                videoAdState = 2;
                                                Intent intent = new Intent(BookDetailsActivity.this, DownBookSercive.class);
                                                intent.putExtra("bookid", bookId);
                                                startService(intent);
                                                AppEventHttpUtils.eventShelf(16, bookId, "0");
                                            }
                                        });

                                    }
                                });
                            }
                            // Event 15 is sent for every tap that goes through the ad branch,
                            // including taps that start the download directly because videoAdState
                            // is already 2.
                            AppEventHttpUtils.eventShelf(15, bookId, "0");

                        } else {
                            // No ad is needed at this position, so the download starts directly,
                            // with the same intent and event as the other paths.
                            Intent intent = new Intent(BookDetailsActivity.this, DownBookSercive.class);
                            intent.putExtra("bookid", bookId);
                            startService(intent);
                            AppEventHttpUtils.eventShelf(16, bookId, "0");
                        }
                    }
                }

            }
        } else if (v.getId() == R.id.book_deatial_auth_tv) {
            AuthorActivity.invoke(BookDetailsActivity.this, bookId);

        } else if (v.getId() == R.id.book_deatial_mulu_tv
                || v.getId() == R.id.book_deatial_mulu_iv) {
            // Opens the catalogue drawer from code, which is the only way in since initDrawer
            // locks it against swipes.
            drawerLayout.openDrawer(Gravity.START);
            AppEventHttpUtils.event(7, "0");
        } else if (v.getId() == R.id.bookdeatial_pingfen_tv
                || v.getId() == R.id.bookdeatial_pingfen_lay) {
            // The dialog closes in the callback whatever value comes back.
            showLoadDialog("正在加载,请稍后...");
            HttpCheckUtils.isPingBook(BookDetailsActivity.this, bookId, new HttpCheckUtils.HttpCheckCallBack() {
                @Override
                public void httpcallback(int value) {
                    dismissLoadDialog();
                }
            });
            AppEventHttpUtils.event(6, bookId, "0", "book_intro");

        } else if (v.getId() == R.id.bookdeatial_listen_bg
                || v.getId() == R.id.book_deatial_iv) {
            // Both the listen background and the cover image lead to the listen screen.
            startListenBook(v);
        }

    }

    public final void share() {
        // 弹出分享面板
        NewShareView shareView = new NewShareView(this);
        // The share view is shown inside a bottom dialog. The dialog is dismissed as soon as a
        // share type is chosen.
        ButtomDialogView buttomDialogView = new ButtomDialogView(this, shareView);
        buttomDialogView.show();
        shareView.setShareButtonClick(new NewShareView.ShareButtonClick() {
            @Override
            public void onClick(int type) {
                buttomDialogView.dismiss();
                String shareUrl = QqjInitInfoHelper.getInstance().getShareUrl(BookDetailsActivity.this);
                // Appends from_uid, book_id, empty chapter and progress parameters, and r set to
                // ApiHelper.getSign, to the configured share URL.
                shareUrl = shareUrl + "?from_uid=" + UserInfoHelper.getInstance().getUid(BookDetailsActivity.this)
                        + "&book_id=" + bookId + "&chapter=&progress=&r=" + ApiHelper.getSign(BookDetailsActivity.this);
                // Title and description come from collBook, so this runs correctly only after
                // showCollBook has set it.
                String shareTitle = collBook.getName();
                String shareContent = collBook.getIntro();
                BackstageState.getInstance().markSuspended();
                ShareManager.getInstance().shareLink(BookDetailsActivity.this, type, shareTitle, shareContent, shareUrl);
            }
        });
    }

    @Override
    public void showCollBook(CollBookBean collBook) {
        showContentView();
        if (collBook != null) {
            this.collBook = collBook;
            // A missing local copy means the book has not been stored yet, so the server bean gets
            // starting values and is saved. Otherwise the two beans go through
            // BookShelfUtils.changeCollBook and the local bean is updated and kept as collBook.
            CollBookBean localCollBookBean = BookRepository.getInstance().getCollBook(bookId);
            if (localCollBookBean == null) {
                // Defaults for a first visit: shelf state 0, or 1 when getIs_bookrack() is 1,
                // open-read 3, last read now, read count "0", last chapter "1", and read words "0"
                // when empty.
                collBook.setShelfstate(0);
                collBook.setOpenread(3);
                collBook.setLastRead(System.currentTimeMillis());
                collBook.setHanveReadNumber("0");
                collBook.setLastChapter("1");
                if (collBook.getIs_bookrack() == 1) {
                    collBook.setShelfstate(1);

                }
                if (TextUtils.isEmpty(collBook.getRead_words())) {
                    collBook.setRead_words("0");
                }

                BookRepository.getInstance().saveNewCollBook(this.collBook);

            } else {
                BookShelfUtils.changeCollBook(collBook, localCollBookBean);
                // Ensures a user-book record with state 0 exists for a locally known book before
                // the local bean is updated.
                if (BookRepository.getInstance().getUserBookBean(bookId) == null) {
                    BookRepository.getInstance().saveUserBook(localCollBookBean, 0);
                }
                BookRepository.getInstance().updateCollBook(localCollBookBean);
                this.collBook = localCollBookBean;
            }
            // From here some lines read the parameter and others read this.collBook. In the
            // local-copy branch these are different objects, since this.collBook is now the local
            // bean.
            listennumTv.setText(" " + this.collBook.getListen_num());
            if (TextUtils.isEmpty(collBook.getRcm_lang())) {
                jianjieCardview.setVisibility(View.GONE);
            } else {
                jianjieCardview.setVisibility(View.VISIBLE);
                msgTv.setText("" + collBook.getRcm_lang());
            }
            nameTv.setText(collBook.getName());

            pingfenTv.setText(collBook.getScore());
            looknumberTv.setText(collBook.getLooking_num());

            // Rank values "Top0", "0" and empty hide the whole rank block. mingciTv2 still gets
            // its text below but stays hidden.
            if ("Top0".equals(collBook.getRank())
                    || "0".equals(collBook.getRank())
                    || TextUtils.isEmpty(collBook.getRank())) {
                mingciTv.setVisibility(View.GONE);
                mingciTv2.setVisibility(View.GONE);
                mingciLay.setVisibility(View.GONE);

            } else {
                mingciTv.setText(collBook.getRank());
            }

            mingciTv2.setText(collBook.getRank_name());
            pingfenTv2.setText(collBook.getScore_name());
            liucunTv.setText(this.collBook.getKeep_rate() + "");
            if (TextUtils.isEmpty(this.collBook.getScore())) {
                starView.setRating(0);
            } else {
                // The score is halved for the star view. A score of "8.6" shows 4.3 stars, and an
                // empty score shows 0.
                starView.setRating(Float.parseFloat(this.collBook.getScore()) / 2);
            }
            // In review mode an extra score view, looked up by id here, also shows the score.
            if (UserUtils.isReviewMode(getApplicationContext())) {
                ((TextView) findViewById(R.id.tv_book_score)).setText(this.collBook.getScore());
            }

            authTv.setText(collBook.getAuthor());
            lianzhaiTv.setText(collBook.getStatus_text() + "" + collBook.getLast_chapter_name());
            readCataView.setNameTxt(collBook.getName(), collBook.getStatus_text() + "" + collBook.getChapter_count() + "");
            if (this.bookConfig != null) {
                readCataView.setTypetag(this.bookConfig.getType());
            }

            ComImageLoadUtils.loadRoundImage(this, collBook.getCover(), imageView, 2);
            desTv.setText("" + collBook.getIntro());
//            -------------标签--------------
            if (!TextUtils.isEmpty(collBook.getTags())) {

                // Splits on commas and keeps only entries that are neither empty nor a single
                // space. "a,,b, " becomes [a, b], while "a, b" keeps " b" with its leading space.
                String[] all = collBook.getTags().split(",");//字符分割
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < all.length; i++) {
                    if (!TextUtils.isEmpty(all[i]) && !all[i].equals(" ")) {
                        list.add(all[i]);
                    }
                }
                // Each tag is inflated fresh and coloured from pageStyle: card background, text
                // colour and text background.
                tagCloudLayout.setAdapter(new TagAdapter<String>(list) {  //设置适配器
                    @Override
                    public View getView(FlowLayout parent, int pos, String s) {   //定制每一个标签的样式
                        View convertView = LayoutInflater.from(BookDetailsActivity.this).inflate(R.layout.book_deatial_tag_tv_layout, parent, false);
                        TextView tagText = convertView.findViewById(R.id.bookdeatial_tag_tv);
                        CardView cardView = convertView.findViewById(R.id.hhuwyy_cardview);
                        cardView.setCardBackgroundColor(pageStyle.getBgColor());
                        tagText.setTextColor(pageStyle.getOtherColor());
                        tagText.setBackgroundColor(pageStyle.getProssBarColor());
                        tagText.setText(s);
                        return convertView;
                    }
                });
            }


            // The shelf button follows BookShelfSaveUtils for this book id. Both states use the
            // same text colour.
            if (BookShelfSaveUtils.isAddShelf(this.collBook.get_id())) {
                addbookTv.setText(getString(R.string.book_shelf_added2));
                addbookIv.setVisibility(View.GONE);
                addbookTv.setTextColor(pageStyle.getOtherColor());
            } else {
                addbookTv.setText(getString(R.string.book_shelf));
                addbookIv.setVisibility(View.VISIBLE);
                addbookTv.setTextColor(pageStyle.getOtherColor());
            }
        }
        // Runs even when the presenter sent no book. Without a banner URL the banner frame is
        // hidden and the fallback image topIv2 is shown.
        if (this.collBook == null || TextUtils.isEmpty(this.collBook.getTop_banner())) {
            topIvLay.setVisibility(View.GONE);
            topIv2.setVisibility(View.VISIBLE);
        } else {
            topIvLay.setVisibility(View.VISIBLE);
            topIv2.setVisibility(View.GONE);
            ComImageLoadUtils.loadImage(this, this.collBook.getTop_banner(), topIv);
        }

        // Review mode hides both banner variants, overriding the choice above.
        if (UserUtils.isReviewMode(getApplicationContext())) {
            topIvLay.setVisibility(View.GONE);
            topIv2.setVisibility(View.GONE);
        }

    }

    @Override
    public void showRelatedBooks(ArrayList<BookItemBean> list) {
        // Replaces contents in place, because the adapter holds this exact list.
        bookItems.clear();
        bookItems.addAll(list);
        bookAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Retry shows the loading view again and repeats only getBookDeatial. Related books are
        // not requested again.
        showErrorView(new NetWorkErrorView(this), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailsActivity.this.showLoadingView();
                getPresenter().getBookDeatial(bookId);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Matches the registration in initView. The catalogue's clear() runs only if the view was
        // bound.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (readCataView != null) {
            readCataView.clear();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the gold label as initView does, because the saved time may have changed
        // while another screen was open. goldLay is visible only for logged-in users with a
        // taskTime and an unfinished boutique book task.
        if (UserInfoHelper.getInstance().isLogin(this)) {
            if (!TextUtils.isEmpty(taskTime)) {
                goldTv.setText("" + (Integer.parseInt(taskTime) - BookTimeSaveUtils.getInstance().getJingpinTime() / 60L) + "" + gold + "");
            }
            if (TextUtils.isEmpty(taskTime) || StateHelper.isFinishBoutiqueBookTask(BookDetailsActivity.this)) {
                goldLay.setVisibility(View.GONE);
            } else {
                goldLay.setVisibility(View.VISIBLE);
            }
        } else {
            goldTv.setText("");
            goldLay.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before initGesture runs the activity falls back to default handling. Afterwards the
        // detector's verdict is returned for touches that no child consumed.
        if (gestureDetector == null) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event);
    }


    public final void applyThemeColors() {
        // In review mode the whole theme pass is skipped and the layout's own colours stay. Hiding
        // the share controls below is skipped too.
        if (!UserUtils.isReviewMode(getApplicationContext())) {
            // getFontColor() is used for main text and getBookdeatialfontcolor() for secondary
            // text. getOtherColor() tints icons and the value labels.
            int fontColorId = pageStyle.getFontColor();
            int otherColorId = pageStyle.getBookdeatialfontcolor();
            nameTv.setTextColor(fontColorId);
            pingfenTv.setTextColor(fontColorId);
            mingciTv.setTextColor(fontColorId);
            liucunTv.setTextColor(fontColorId);
            looknumberTv.setTextColor(fontColorId);
            jianjieLay.setBackgroundColor(pageStyle.getProssBarColor());
            pingfenTv2.setTextColor(pageStyle.getOtherColor());
            mingciTv2.setTextColor(pageStyle.getOtherColor());
            liucunTv2.setTextColor(pageStyle.getOtherColor());
            looknumberTv2.setTextColor(pageStyle.getOtherColor());
            jianjieCardview.setCardBackgroundColor(pageStyle.getBgColor());
            xiangguanTv.setTextColor(fontColorId);
            starView.setStarColor(fontColorId, pageStyle.getOtherColor(), pageStyle.getOtherColor());
            bookAdapter.setColor(pageStyle.getFontColor(), pageStyle.getOtherColor());
            backIv.setImageResource(pageStyle.getBookdeatialbackIv());
            xuview.setColor(pageStyle.getLineColor());
            bookDeatialLineView.setColor(pageStyle.getLineColor());

            weiquanTv.setTextColor(otherColorId);
            jianjieIv1.setColorFilter(pageStyle.getOtherColor());
            jianjieIv2.setColorFilter(pageStyle.getOtherColor());
            jianjieIv3.setColorFilter(pageStyle.getOtherColor());
            downIv.setColorFilter(pageStyle.getOtherColor());
            muluIv.setColorFilter(pageStyle.getOtherColor());
            shareIv.setColorFilter(pageStyle.getOtherColor());
            addbookIv.setColorFilter(pageStyle.getOtherColor());
            huaIv.setColorFilter(pageStyle.getOtherColor());
            authIv.setColorFilter(pageStyle.getFontColor());
            goldTv.setBackgroundColor(pageStyle.getProssBarColor());
            goldTv.setTextColor(otherColorId);
            lianzhaiTv.setTextColor(otherColorId);
            msgTv.setTextColor(otherColorId);
            desTv.setTextColor(otherColorId);
            downTv.setTextColor(otherColorId);
            shareTv.setTextColor(otherColorId);
            muluTv.setTextColor(otherColorId);
            authTv.setTextColor(otherColorId);
            goldTv.setTextColor(otherColorId);

            // Share buttons are hidden when either the Wx app id or the Wx app secret is empty.
            if (TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppId(BookDetailsActivity.this))
                    || TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppSecret(BookDetailsActivity.this))) {
                shareIv.setVisibility(View.GONE);
                shareTv.setVisibility(View.GONE);
            }
            bgLay.setBackgroundColor(pageStyle.getBgColor());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookDeatialEvent(DownloadEvent busEvnet) {
        if (busEvnet != null) {
            // Only events for this book change the label. State 1 shows the progress as a
            // percentage formatted by NumberUtils.getThreeDouble, and every other state sets a
            // fixed label.
            if (bookId.equals(busEvnet.getBookId())) {
                if (busEvnet.getState() == 1) {
                    downTv.setText("" + NumberUtils.getThreeDouble(busEvnet.getProgress()) + "%");
                } else if (busEvnet.getState() == 2) {
                    downTv.setText("");
                } else {
                    downTv.setText("");
                }
            }
        }
    }

    /**
     * Both branches put the same "bookid" and "configbean" extras. When the context is a
     * BaseMvpActivity, that activity starts the screen.
     */
    public static void startActivity(Context context, String bookId, BookConfig bookConfig) {
        if (context instanceof BaseMvpActivity) {
            BaseMvpActivity activity = (BaseMvpActivity) context;
            Intent intent = new Intent(activity, BookDetailsActivity.class);
            intent.putExtra("bookid", bookId);
            intent.putExtra("configbean", bookConfig);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(context, BookDetailsActivity.class);
            intent.putExtra("bookid", bookId);
            intent.putExtra("configbean", bookConfig);
            context.startActivity(intent);
        }
    }

    /**
     * Cleared while the related-books list is touched and restored by enableRead. The fling
     * handler opens the reader only while this is true.
     */
    public boolean readEnabled = true;
    /**
     * A single shared instance, so that removeCallbacks in the touch listener can cancel the
     * pending restore.
     */
    public final Runnable enableRead = new Runnable() {
        @Override
        public void run() {
            readEnabled = true;
        }
    };

    public void startListenBook(View v) {
        // Does nothing until the book has loaded, because the listen screen needs collBook's id.
        if (collBook != null) {
            ListenBookActivity.invoke(this, collBook.get_id());
        }
    }

    /**
     * Incremented on each video ad error. Reaching exactly 3 sets videoAdState to 2.
     */
    public int adFailCount = 0;
    /**
     * Starts at 1, which means an ad must be watched before downloading. The reward callback and
     * the third ad failure set it to 2.
     */
    public int videoAdState = 1;

}
