/*
 * Connects every view field of BookDetailsActivity to its view in the layout when constructed, and
 * clears them all again in unbind. The constructor must run on the UI thread with the layout
 * already present in source. Fields are assigned in a fixed order, so a failing lookup leaves that
 * field and every later one unset. unbind works only once: it drops the stored activity first, so
 * a second call throws, and then nulls each field so the activity no longer holds the views.
 */
package com.pelsavo.novel.ui.book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.pelsavo.novel.customview.book.BookDeatialLineView;
import com.pelsavo.novel.customview.book.XuLineView;
import com.pelsavo.novel.customview.book.ratingstar.RatingStarView;
import com.pelsavo.novel.customview.book.read.ReadCataView;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;

/**
 * Binds the views of BookDetailsActivity to its layout ids; each lookup throws if its view is missing or has
 * the wrong type.
 */
public class BookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks that the bindings have been cleared.
   */
  private BookDetailsActivity target;

  @UiThread
  public BookDetailsActivity_ViewBinding(BookDetailsActivity target, View source) {
    this.target = target;

    // Field names do not always follow their ids: this field is bound from book_deatial_h_view.
    target.bookDeatialLineView = Utils.findRequiredViewAsType(source, R.id.book_deatial_h_view, "field 'bookDeatialLineView'", BookDeatialLineView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.book_deatial_iv, "field 'imageView'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.book_deatial_drawlayout, "field 'drawerLayout'", DrawerLayout.class);
    // Custom types such as ReadCataView must match the class of the view in the layout, or this
    // lookup throws.
    target.readCataView = Utils.findRequiredViewAsType(source, R.id.book_deatial_cata_layout, "field 'readCataView'", ReadCataView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_name_tv, "field 'nameTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_des_tv, "field 'desTv'", TextView.class);
    // The ids switch between the bookdeatial_ and book_deatial_ prefixes. An R.id constant must
    // exist at compile time, but a view that exists only in another layout fails here, at runtime.
    target.jianjieCardview = Utils.findRequiredViewAsType(source, R.id.bookdeatial_xq_cardview, "field 'jianjieCardview'", CardView.class);
    target.jianjieIv1 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_xq_iv1, "field 'jianjieIv1'", ImageView.class);
    target.jianjieIv2 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_xq_iv2, "field 'jianjieIv2'", ImageView.class);
    target.jianjieIv3 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_xq_iv3, "field 'jianjieIv3'", ImageView.class);
    target.jianjieLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_xq_lay, "field 'jianjieLay'", LinearLayout.class);
    target.authIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_auth_iv, "field 'authIv'", ImageView.class);
    target.authTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_auth_tv, "field 'authTv'", TextView.class);
    target.downIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_down_iv, "field 'downIv'", ImageView.class);
    target.downTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_down_tv, "field 'downTv'", TextView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_share_iv, "field 'shareIv'", ImageView.class);
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_share_tv, "field 'shareTv'", TextView.class);
    target.muluIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_mulu_iv, "field 'muluIv'", ImageView.class);
    // Lookup order only decides which fields are already set when some later lookup fails.
    target.xiangguanTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_xiangguan_tv, "field 'xiangguanTv'", TextView.class);
    target.muluTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_mulu_tv, "field 'muluTv'", TextView.class);
    target.addbookIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_addbook_iv, "field 'addbookIv'", ImageView.class);
    target.addbookTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_addbook_tv, "field 'addbookTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_return_iv, "field 'backIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.book_deatial_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.xuview = Utils.findRequiredViewAsType(source, R.id.bookdeatial_xuview, "field 'xuview'", XuLineView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_msg_tv, "field 'msgTv'", TextView.class);
    // The view in the layout must be the TagFlowLayout class from the flowlayout library.
    target.tagCloudLayout = Utils.findRequiredViewAsType(source, R.id.bookdeatial_tag_Layout, "field 'tagCloudLayout'", TagFlowLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.bookdeatial_nv_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.pingfenTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_pingfen_tv, "field 'pingfenTv'", TextView.class);
    target.pingfenTv2 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_pingfen_tv2, "field 'pingfenTv2'", TextView.class);
    target.pingfenLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_pingfen_lay, "field 'pingfenLay'", LinearLayout.class);
    // mingciTv is bound from bookdeatial_mc_tv, while its pair uses bookdeatial_mingci_tv2 and
    // mingciLay uses the book_deatial_ prefix. Renaming one of these ids does not rename the
    // others.
    target.mingciTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_mc_tv, "field 'mingciTv'", TextView.class);
    target.mingciTv2 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_mingci_tv2, "field 'mingciTv2'", TextView.class);
    target.mingciLay = Utils.findRequiredViewAsType(source, R.id.book_deatial_mingci_lay, "field 'mingciLay'", LinearLayout.class);
    target.liucunTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_liucun_tv, "field 'liucunTv'", TextView.class);
    target.liucunTv2 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_liucun_tv2, "field 'liucunTv2'", TextView.class);
    target.looknumberTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_looknumber_tv, "field 'looknumberTv'", TextView.class);
    target.looknumberTv2 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_looknumber_tv2, "field 'looknumberTv2'", TextView.class);
    target.lianzhaiTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_lianzhai_tv, "field 'lianzhaiTv'", TextView.class);
    target.weiquanTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_weiquan_tv, "field 'weiquanTv'", TextView.class);
    // bgLay and topIvLay come from ids outside both prefixes: book_drawlayout_bg_lay and
    // xqview_topiv.
    target.bgLay = Utils.findRequiredViewAsType(source, R.id.book_drawlayout_bg_lay, "field 'bgLay'", RelativeLayout.class);
    target.topIvLay = Utils.findRequiredViewAsType(source, R.id.xqview_topiv, "field 'topIvLay'", FrameLayout.class);
    target.topIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_top_iv, "field 'topIv'", ImageView.class);
    target.topIv2 = Utils.findRequiredViewAsType(source, R.id.book_deatial_top_iv2, "field 'topIv2'", ImageView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.bookdeatial_starview, "field 'starView'", RatingStarView.class);
    target.goldLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_gold_lay, "field 'goldLay'", RelativeLayout.class);
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_gold_tv, "field 'goldTv'", TextView.class);
    target.listenbuBg = Utils.findRequiredViewAsType(source, R.id.bookdeatial_listen_bg, "field 'listenbuBg'", RelativeLayout.class);
    // huaIv is bound from bookdeail_huayou, which is spelled differently from the other ids.
    target.huaIv = Utils.findRequiredViewAsType(source, R.id.bookdeail_huayou, "field 'huaIv'", ImageView.class);
    target.listennumTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_listennum_tv, "field 'listennumTv'", TextView.class);
    // zuohuaLay is looked up as an ImageView despite its name, so the activity's field must be
    // declared with a compatible type.
    target.zuohuaLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_zuohua_lay, "field 'zuohuaLay'", ImageView.class);
  }

  /**
   * A subclass that overrides unbind must still call this method, or its fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    BookDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding itself stops keeping the activity reachable.
    this.target = null;

    // Each field set in the constructor is nulled here. A field added to one list needs the same
    // entry in the other.
    target.bookDeatialLineView = null;
    target.imageView = null;
    target.drawerLayout = null;
    target.readCataView = null;
    target.nameTv = null;
    target.desTv = null;
    target.jianjieCardview = null;
    target.jianjieIv1 = null;
    target.jianjieIv2 = null;
    target.jianjieIv3 = null;
    target.jianjieLay = null;
    target.authIv = null;
    target.authTv = null;
    target.downIv = null;
    target.downTv = null;
    target.shareIv = null;
    target.shareTv = null;
    target.muluIv = null;
    target.xiangguanTv = null;
    target.muluTv = null;
    target.addbookIv = null;
    target.addbookTv = null;
    target.backIv = null;
    target.recyclerView = null;
    target.xuview = null;
    target.msgTv = null;
    target.tagCloudLayout = null;
    target.scrollView = null;
    target.pingfenTv = null;
    target.pingfenTv2 = null;
    target.pingfenLay = null;
    target.mingciTv = null;
    target.mingciTv2 = null;
    target.mingciLay = null;
    target.liucunTv = null;
    target.liucunTv2 = null;
    target.looknumberTv = null;
    target.looknumberTv2 = null;
    target.lianzhaiTv = null;
    target.weiquanTv = null;
    target.bgLay = null;
    target.topIvLay = null;
    target.topIv = null;
    target.topIv2 = null;
    target.starView = null;
    target.goldLay = null;
    target.goldTv = null;
    target.listenbuBg = null;
    target.huaIv = null;
    target.listennumTv = null;
    target.zuohuaLay = null;
  }
}
