package com.branevan.page_zyzx

import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val pager = activity.findViewById<ViewPager2>(R.id.view_pager)

    /** Shows page [index] as a swipe would and returns its view. */
    private fun page(index: Int): View {
        pager.currentItem = index
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startsWithFourPagesAndTab1ShowsTheFirstOriginal() {
        assertEquals(4, pager.adapter!!.itemCount)
        val page = page(0)
        assertEquals("学而", page.text(R.id.tab1_right_title))
        assertEquals("原文：", page.text(R.id.yuan))
        assertEquals("查看译文", page.text(R.id.tab1_explain_btn))
        assertEquals("子曰：学而时习之，不亦说乎？有朋自远方来，不亦乐乎？人不知而不愠，不亦君子乎？", page.text(R.id.tab1_right_content))
    }

    @Test
    fun tab1RowTapShowsItsOriginalAndColoursTheRow() {
        val page = page(0)
        val recycle = page.findViewById<RecyclerView>(R.id.tab1_left_recycle)
        click(recycle.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals("陋室铭", page.text(R.id.tab1_right_title))
        assertEquals("山不在高，有仙则名。水不在深，有龙则灵。", page.text(R.id.tab1_right_content))
        val colours = (0..2).map {
            recycle.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tab1_left_item_text).currentTextColor
        }
        val selectText = ContextCompat.getColor(activity, R.color.select_text)
        assertEquals(listOf(selectText, selectText, ContextCompat.getColor(activity, R.color.no_text)), colours)
    }

    @Test
    fun tab1ButtonSwitchesToTheTranslationAndBackAndAfterARowTap() {
        val page = page(0)
        val btn = page.findViewById<TextView>(R.id.tab1_explain_btn)
        click(btn)
        assertEquals("译文：", page.text(R.id.yuan))
        assertEquals("查看原文", btn.text.toString())
        assertEquals("孔子说：学了又按时温习，不是很愉快吗？有朋友从远方来，不是很快乐吗？别人不了解我，我也不生气，不也是君子吗？", page.text(R.id.tab1_right_content))
        click(btn)
        assertEquals("原文：", page.text(R.id.yuan))
        assertEquals("查看译文", btn.text.toString())
        // A row tap while the translation shows, then one button tap shows that row's translation.
        click(btn)
        click(page.findViewById<RecyclerView>(R.id.tab1_left_recycle).findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("原文：", page.text(R.id.yuan))
        click(btn)
        assertEquals("译文：", page.text(R.id.yuan))
        assertEquals("我唯独喜爱莲花，它从淤泥里长出来却不被沾染，在清水里洗过却不显得妖艳。", page.text(R.id.tab1_right_content))
    }

    @Test
    fun tab1ComesBackWhenTheActivityIsRecreated() {
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        assertEquals("学而", restored.supportFragmentManager.findFragmentByTag("f0")!!.requireView().text(R.id.tab1_right_title))
    }

    @Test
    fun tab1PageMadeAgainAfterThePagerDropsItStartsFresh() {
        click(page(0).findViewById(R.id.tab1_explain_btn))
        listOf(2, 3, 1, 3, 2).forEach { page(it) }
        val page = page(0)
        click(page.findViewById(R.id.tab1_explain_btn))
        assertEquals("译文：", page.text(R.id.yuan))
    }

    /** The asset's items, each as its fields' values, by the first field. */
    private fun items(asset: String, vararg fields: String): Map<String, List<String>> {
        val array = JSONArray(activity.assets.open(asset).reader().readText())
        return (0 until array.length()).map { i -> fields.map { array.getJSONObject(i).getString(it) } }
            .associateBy { it[0] }
    }

    /** Taps next and checks that another item shows, each whole as [items] gives it. */
    private fun checkNext(page: View, next: Int, items: Map<String, List<String>>, ids: List<Int>) {
        val shown = { ids.map { page.text(it) } }
        val first = shown()
        assertEquals(items[first[0]], first)
        click(page.findViewById(next))
        val second = shown()
        assertNotEquals(first[0], second[0])
        assertEquals(items[second[0]], second)
    }

    @Test
    fun tab2NextShowsAnotherItem() {
        val items = items("tab2.json", "title", "content", "explain", "source")
        checkNext(page(1), R.id.tab2_next_btn, items, listOf(R.id.tab2_title, R.id.tab2_content, R.id.tab2_exp, R.id.tab2_source))
    }

    @Test
    fun tab3ShowsItemsWithTheLabelsDropped() {
        val items = items("tab3.json", "content", "des", "exp")
            .mapValues { (_, item) -> listOf(item[0], item[1].substring(3), item[2].substring(3)) }
        checkNext(page(2), R.id.tab3_next_btn, items, listOf(R.id.tab3_content, R.id.tab3_des, R.id.tab3_exp))
    }

    @Test
    fun tab4PageShows() {
        assertTrue(page(3).isShown)
    }
}
