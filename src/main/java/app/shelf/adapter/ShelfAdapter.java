/*
 * Binds the bookshelf grid from a list of ShelBookBean, choosing a cell by each bean's show type:
 * 0, 1 and 3 are book cells, 2 is an ad cell and 4 is the add-book tile. Both the view type and
 * the bind branch read getShow_type at the same position, so a bean's type and its holder class
 * must match or the cast in onBindViewHolder throws ClassCastException. Book and ad cells get a
 * cover size computed from the screen width, book taps open the reader or a details page and
 * report a shelf event, and the add tile posts ShelfActionEvent code 0.
 */
package app.shelf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.renlemex.common.RouteHelper;
import com.qqjapps.hm.R;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.ShelBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.utils.adver.yhl.MyAdWaterView;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.BookShelfUtils;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import lib.novel.app.event.ShelfActionEvent;
import modules.novelapp.main.event.BookEvent;
import app.common.ui.adapter.holder.ItemViewHolder;
import app.support.UserUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShelfAdapter extends DelegateAdapter.Adapter<ItemViewHolder> {
    public Context context;
    /**
     * Held by reference; item count, view types, binding and the click handlers all read this same
     * list.
     */
    public ArrayList<ShelBookBean> books;
    public LayoutHelper layoutHelper;

    public ShelfAdapter(Context context, LayoutHelper layoutHelper, ArrayList<ShelBookBean> books) {
        this.context = context;
        this.books = books;
        this.layoutHelper = layoutHelper;
    }

    //按屏幕宽度计算封面尺寸(一行三个)
    public final void setCoverSize(RelativeLayout relativeLayout) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float displayMetricsWidth = UIUtils.getInstance(context).displayMetricsWidth;
        int width = (int) ((displayMetricsWidth - MainActivity.headerHeight * 16 * 4) / 3f);
        layoutParams.width = width;
        layoutParams.height = (int) ((width / 99.0) * 132.0);
        relativeLayout.setLayoutParams(layoutParams);
    }

    //按屏幕宽度计算封面尺寸(一行三个)
    public final void setCoverSize(FrameLayout frameLayout) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float displayMetricsWidth = UIUtils.getInstance(context).displayMetricsWidth;
        int width = (int) ((displayMetricsWidth - MainActivity.headerHeight * 16 * 4) / 3f);
        layoutParams.width = width;
        layoutParams.height = (int) ((width / 99.0) * 132.0);
        frameLayout.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public int getItemViewType(int position) {
        return books.get(position).getShow_type();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0, 1 and 3 share one book layout; type 3 differs only at bind time by showing the
        // recommend label and being added to the shelf on tap.
        if (viewType == 1 || viewType == 0 || viewType == 3) {
            return new BookHolder(LayoutInflater.from(context).inflate(R.layout.myshelf_item_layout, parent, false));
        } else if (viewType == 2) {
            return new AdHolder(LayoutInflater.from(context).inflate(R.layout.myshelf_ad_item_layout, parent, false));
        } else if (viewType == 4) {
            return new AddImageHolder(LayoutInflater.from(context).inflate(R.layout.myshelf_add_image_layout, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (holder == null) return;
        if (books.get(position).getShow_type() == 1 || books.get(position).getShow_type() == 0 || books.get(position).getShow_type() == 3) {
            BookHolder bookHolder = (BookHolder) holder;

            setCoverSize(bookHolder.hotLayout);
            bookHolder.msgText.setVisibility(View.GONE);
            // Marks the bean as shown each time its cell is bound.
            books.get(position).setIsvisiable(true);

            bookHolder.stateText.setVisibility(View.VISIBLE);
            bookHolder.cover.setVisibility(View.VISIBLE);
            bookHolder.stateText.setVisibility(View.VISIBLE);
            bookHolder.extraText.setText("");
            bookHolder.stateText.setText("");
            // A nonzero msgcount shows a badge capped as "99+" above 99, e.g. 5 shows "5" and 120
            // shows "99+".
            if (books.get(position).getMsgcount() != 0) {
                bookHolder.msgText.setVisibility(View.VISIBLE);
                bookHolder.msgText.setText(books.get(position).getMsgcount() + "");
                if (books.get(position).getMsgcount() > 99) {
                    bookHolder.msgText.setText("99+");
                }
            } else {
                bookHolder.msgText.setVisibility(View.GONE);
            }

            if (books.get(position).getBookType() == 2) {//导入的书籍的封面
                // Imported books use the bundled import cover and show their name over it in
                // extraText with state "本地"; the cover is rounded with radius 10 only in
                // round-cover style.
                if (UserUtils.isRoundCoverStyle(context)) {
                    ComImageLoadUtils.loadRoundImage(context, R.mipmap.bookshelf_import_cover, bookHolder.cover, 10);
                } else
                    bookHolder.cover.setImageResource(R.mipmap.bookshelf_import_cover);
                bookHolder.extraText.setVisibility(View.VISIBLE);
                bookHolder.extraText.setText(books.get(position).getName());
                bookHolder.stateText.setText("本地");
            } else {
                // Network covers load by URL with corner radius 10 in round-cover style and 2
                // otherwise.
                if (UserUtils.isRoundCoverStyle(context)) {
                    ComImageLoadUtils.loadRoundImage(context, books.get(position).getCover(), bookHolder.cover, 10);
                } else
                    ComImageLoadUtils.loadRoundImage(context, books.get(position).getCover(), bookHolder.cover, 2);
                bookHolder.extraText.setVisibility(View.GONE);
                bookHolder.stateText.setText(books.get(position).getStatus_text());
                bookHolder.extraText.setText("");
            }
            bookHolder.nameText.setText(books.get(position).getName());
            // mutate() gives this view its own background drawable so the 150/255 alpha does not
            // spread to other views sharing the same drawable.
            bookHolder.stateText.getBackground().mutate().setAlpha(150);
            String readText;
            // An empty or "0.00%" read proportion counts as unread; otherwise the last read
            // chapter index is shown one-based.
            if (TextUtils.isEmpty(books.get(position).getRead_prop()) || "0.00%".equals(books.get(position).getRead_prop()))
                readText = "未读";
            else readText = (books.get(position).getRead_last_chapter() + 1) + "章";
            String count = books.get(position).getChapter_count();
            // The total adds msgcount to chapter_count, keeping the raw string if chapter_count is
            // not an integer; e.g. read_prop "12.50%", last chapter 9, chapter_count "120" and
            // msgcount 3 give "10章/123章".
            try {
                count = (Integer.parseInt(books.get(position).getChapter_count()) + books.get(position).getMsgcount()) + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            bookHolder.numText.setText(readText + "/" + count + "章");
            if(books.get(position).getShow_type()==3){
                bookHolder.recommendText.setVisibility(View.VISIBLE);
            }else {
                bookHolder.recommendText.setVisibility(View.GONE);
            }

            // On tap the book is taken from the local repository by id, or built from the shelf
            // bean when the repository has none.
            bookHolder.hotLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = books.get(position).getId();
                    CollBookBean book = BookRepository.getInstance().getCollBook(id);
                    if (book == null) {
                        book = BookShelfUtils.getCollBook(books.get(position));
                    }
                    boolean isHcBook = BookShelfSaveUtils.isNetBook(book);
                    //网络书籍跳转到小说详情
                    if (UserUtils.isLimitedMode(context) && isHcBook) {
                        // The details route receives the id as bookId together with type 17 in a
                        // JSON string.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("bookId", id);
                            jsonObject.put("type", 17);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RouteHelper.jumpPage("/novel/book_details", jsonObject.toString());
                    } else {
                        if (book != null) {
                            // The reader config and the shelf event both carry "p_" plus the bound
                            // position; the event's source is "tj" for recommended (type 3) books
                            // and "my" otherwise.
                            BookConfig config = new BookConfig.Builder().setBookId(id).setType(0).setPosition("p_" + position).build();
                            IntentUtils.gotoBook(context, config);
                            if (books.get(position).getShow_type() == 3)
                                AppEventHttpUtils.eventShelf(3, book.get_id(), "tj", "p_" + position);
                            else
                                AppEventHttpUtils.eventShelf(3, book.get_id(), "my", "p_" + position);
                        } else {
                            //得到该书籍的时候，如果为空，表示书架上出现问题，上报异常
                            AppEventHttpUtils.eventErr("书架打开书本失败");
                        }
                    }
                    if (books.get(position).getShow_type() == 3) {//推荐书籍打开后加入书架
                        // Runs after either branch above; a callback state of 1 posts BookEvent
                        // 17.
                        SystemHttpUtils.addBookShelf(context, id, "detail", new SystemHttpUtils.AddBookCallBack() {
                            @Override
                            public void call(int state) {
                                if (state == 1) {
                                    EventBus.getDefault().post(new BookEvent(17));
                                }
                            }
                        });
                    }
                }
            });
        } else if (books.get(position).getShow_type() == 2) {
            // Ad cells reuse the cover sizing; the ad view is filled only when adtype is 2 and
            // both the draw ad bean and its nested ad are present, while title and reward icon are
            // set for every ad bean.
            AdHolder adHolder = (AdHolder) holder;
            setCoverSize(adHolder.adLayout);
            if (books.get(position).getAdtype() == 2 && books.get(position).getDrawAdBean() != null) {
                if (books.get(position).getDrawAdBean().getYhlAd() != null) {
                    adHolder.adView.setYhlData(books.get(position).getDrawAdBean().getYhlAd(), books.get(position).getDrawAdBean(), position);//加载广告
                }
            }
            adHolder.titleText.setText(books.get(position).getAdtitle());
            // Reward type 1 shows the coin icon, 2 the red-packet icon, and any other value hides
            // it, so a recycled cell never keeps an old icon.
            if(books.get(position).getReward_type()==1){
                adHolder.rewardIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.shel_jinbi).into(adHolder.rewardIcon);
            }else if(books.get(position).getReward_type()==2){//红包
                adHolder.rewardIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.shel_hongbao).into(adHolder.rewardIcon);
            } else {
                adHolder.rewardIcon.setVisibility(View.GONE);
            }

        } else if (books.get(position).getShow_type() == 4) {
            // Cover size is set only outside limited mode, but the tap posting ShelfActionEvent 0
            // is attached either way; any exception here is printed and the cell is left as is.
            try {
                if (!UserUtils.isLimitedMode(context)) {
                    AddImageHolder addHolder = (AddImageHolder) holder;
                    setCoverSize(addHolder.addLayout);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ShelfActionEvent(0));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Add-book tile holding only the FrameLayout resized by setCoverSize.
     */
    public class AddImageHolder extends ItemViewHolder {
        public FrameLayout addLayout;

        public AddImageHolder(View itemView) {
            super(itemView);
            addLayout = itemView.findViewById(R.id.mybookshelf_item_add_lay);
        }
    }


    /**
     * View references for book cells, looked up once when the holder is created.
     */
    public class BookHolder extends ItemViewHolder {
        public TextView nameText;
        public TextView numText;
        public ImageView cover;
        public TextView stateText;
        public RelativeLayout hotLayout;
        public TextView msgText;
        public TextView extraText;
        public TextView recommendText;

        public BookHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.mybookshelf_item_iv);
            nameText = itemView.findViewById(R.id.mybookshelf_item_name_tv);
            numText = itemView.findViewById(R.id.mybookshelf_item_num_tv);
            stateText = itemView.findViewById(R.id.mybookshelf_item_state_tv);
            hotLayout = itemView.findViewById(R.id.hot_ilay);
            msgText = itemView.findViewById(R.id.myshelf_item_msg_tv);
            extraText = itemView.findViewById(R.id.mybookshelf_item_nnntv);
            recommendText = itemView.findViewById(R.id.my_bookshelf_recommend_tv);
        }
    }

    /**
     * Ad cells look up the same hot_ilay id as book cells, here as the RelativeLayout that
     * setCoverSize resizes.
     */
    public class AdHolder extends ItemViewHolder {
        public MyAdWaterView adView;
        public RelativeLayout adLayout;
        public TextView titleText;
        public ImageView rewardIcon;

        public AdHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adcimoytee_lay);
            adLayout = itemView.findViewById(R.id.hot_ilay);
            titleText = itemView.findViewById(R.id.mybookshelf_item_name_tv);
            rewardIcon = itemView.findViewById(R.id.asssssssssssfsdfsdfg);
        }
    }

}
