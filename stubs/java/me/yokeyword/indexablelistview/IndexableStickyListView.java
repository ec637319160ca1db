// Stand-in for the indexable list view library: a list of entries grouped by index letter, the header groups on
// top, the current group's title pinned at the top, and an index bar on the right (touch a letter to jump to its
// group). No pinyin here: an entry named "#pinyin#name" is renamed "name" and indexed by its pinyin; other names
// are indexed by their first letter, a Chinese first character by the collation order of the Chinese locale.
package me.yokeyword.indexablelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IndexableStickyListView extends FrameLayout {
    private static final Pattern SPELLED = Pattern.compile("^#([A-Za-z]+)#(.*)$", Pattern.DOTALL);
    /** The first character, in Chinese collation order, of the syllables starting with each letter. */
    private static final String BOUNDS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝", LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public interface OnItemContentClickListener {
        void onItemClick(View v, IndexEntity entity);
    }

    private final ListView listView;
    private final IndexBar indexBar;
    private final TextView overlay;
    private final Collator collator = Collator.getInstance(Locale.CHINA);
    private IndexableAdapter<?> adapter;
    private TextView sticky;
    private final List<String> sectionTitles = new ArrayList<>();
    private final List<Integer> sectionRows = new ArrayList<>();
    private OnItemContentClickListener listener;

    public IndexableStickyListView(Context context) {
        this(context, null);
    }

    public IndexableStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndexableStickyListView);
        int textColor = a.getColor(R.styleable.IndexableStickyListView_indexBar_textColor, ContextCompat.getColor(context, R.color.default_indexBar_textcolor));
        int selectedColor = a.getColor(R.styleable.IndexableStickyListView_indexBar_selected_textColor, ContextCompat.getColor(context, R.color.dafault_indexBar_selected_textColor));
        float textSize = a.getDimension(R.styleable.IndexableStickyListView_indexBar_textSize, getResources().getDimension(R.dimen.default_indexBar_textSize));
        a.recycle();

        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object row = adapter.rows.get(position);
                if (listener != null && row instanceof IndexEntity) listener.onItemClick(view, (IndexEntity) row);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateSticky(firstVisibleItem);
            }
        });
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indexBar = new IndexBar(context, textColor, selectedColor, textSize);
        addView(indexBar, new LayoutParams((int) (textSize * 2), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        overlay = new TextView(context);
        overlay.setBackgroundResource(R.drawable.bg_translucent_4dp);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36 * sp);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        int size = (int) (72 * sp);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        if (sticky != null) removeView(sticky);
        sticky = adapter.onCreateTitleViewHolder(this);
        sticky.setVisibility(GONE);
        addView(sticky, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setOnItemContentClickListener(OnItemContentClickListener listener) {
        this.listener = listener;
    }

    @SafeVarargs
    public final <T extends IndexEntity> void bindDatas(List<T> datas, IndexHeaderEntity<T>... headers) {
        List<Object> rows = new ArrayList<>();
        List<String> indexes = new ArrayList<>();
        sectionTitles.clear();
        sectionRows.clear();
        for (IndexHeaderEntity<T> h : headers) {
            if (h == null) continue;
            for (T e : h.headerList) prepare(e);
            section(rows, indexes, h.index, h.headerTitle);
            rows.addAll(h.headerList);
        }
        List<T> sorted = new ArrayList<>(datas);
        for (T e : sorted) prepare(e);
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                if (!a.index.equals(b.index)) return a.index.equals("#") ? 1 : b.index.equals("#") ? -1 : a.index.compareTo(b.index);
                return collator.compare(a.spell, b.spell);
            }
        });
        String last = null;
        for (T e : sorted) {
            if (!e.index.equals(last)) section(rows, indexes, last = e.index, e.index);
            rows.add(e);
        }
        if (adapter != null) {
            adapter.rows = rows;
            adapter.notifyDataSetChanged();
        }
        indexBar.setIndexes(indexes);
        updateSticky(listView.getFirstVisiblePosition());
    }

    private void section(List<Object> rows, List<String> indexes, String index, String title) {
        indexes.add(index != null ? index : "");
        sectionTitles.add(title != null ? title : "");
        sectionRows.add(rows.size());
        rows.add(title != null ? title : "");
    }

    /**
     * Stands in for the library's pinyin conversion: only a name marked "#pinyin#name" gets a
     * pinyin spell, which is the lower-cased pinyin followed by the bare name. For example,
     * "#bj#北京" becomes name "北京", spell "bj北京" and index "B". An unmarked name is its own spell,
     * so unmarked Chinese names sort by Chinese collation of their characters rather than by
     * computed pinyin. A spell that is already set is kept, because the first pass strips the
     * mark; otherwise a second bindDatas would reindex the entry by its bare name.
     */
    private void prepare(IndexEntity e) {
        String name = e.getName() != null ? e.getName() : "";
        Matcher m = SPELLED.matcher(name);
        if (m.matches()) {
            e.setName(m.group(2));
            e.spell = m.group(1).toLowerCase(Locale.ROOT) + m.group(2);
        } else if (e.spell == null) {
            e.spell = name;
        }
        e.index = letter(e.spell);
    }

    /**
     * The library takes the letter from the pinyin it computes; here a Chinese first character
     * gets the letter of the last BOUNDS entry it collates at or after. A character that collates
     * before every bound goes to "#", as do an ASCII non-letter and a non-ASCII character that is
     * not an ideograph. An ASCII letter is simply upper-cased.
     */
    private String letter(String spell) {
        if (spell.isEmpty()) return "#";
        char c = spell.charAt(0);
        if (c < 128) return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        if (!Character.isIdeographic(c)) return "#";
        String s = String.valueOf(c);
        int k = -1;
        for (int i = 0; i < BOUNDS.length(); i++) if (collator.compare(s, BOUNDS.substring(i, i + 1)) >= 0) k = i;
        return k < 0 ? "#" : String.valueOf(LETTERS.charAt(k));
    }

    private void updateSticky(int firstVisible) {
        if (sticky == null) return;
        int section = -1;
        for (int i = 0; i < sectionRows.size() && sectionRows.get(i) <= firstVisible; i++) section = i;
        sticky.setVisibility(section < 0 ? GONE : VISIBLE);
        if (section >= 0) sticky.setText(sectionTitles.get(section));
    }

    private void jumpTo(int section) {
        listView.setSelection(sectionRows.get(section));
        updateSticky(sectionRows.get(section));
    }

    /** The index letters in a column; touching one jumps to its group and shows it large in the middle. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int textColor, selectedColor;
        private List<String> indexes = new ArrayList<>();
        private int selected = -1;

        IndexBar(Context context, int textColor, int selectedColor, float textSize) {
            super(context);
            this.textColor = textColor;
            this.selectedColor = selectedColor;
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        void setIndexes(List<String> indexes) {
            this.indexes = indexes;
            invalidate();
        }

        private float rowHeight() {
            return paint.getTextSize() * 1.6f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float top = (getHeight() - rowHeight() * indexes.size()) / 2, h = rowHeight();
            for (int i = 0; i < indexes.size(); i++) {
                paint.setColor(i == selected ? selectedColor : textColor);
                canvas.drawText(indexes.get(i), getWidth() / 2f, top + h * i + h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (indexes.isEmpty()) return false;
            float top = (getHeight() - rowHeight() * indexes.size()) / 2;
            int i = Math.max(0, Math.min(indexes.size() - 1, (int) ((event.getY() - top) / rowHeight())));
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                selected = -1;
                overlay.setVisibility(GONE);
            } else if (i != selected) {
                selected = i;
                overlay.setText(indexes.get(i));
                overlay.setVisibility(VISIBLE);
                jumpTo(i);
            }
            invalidate();
            return true;
        }
    }
}
