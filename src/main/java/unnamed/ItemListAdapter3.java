/*
 * Adapts a sorted list of SortableItem records of several kinds to list rows, picking a row kind
 * from the record class and, for FileRecord, from its file type. getItemViewType chooses the kind.
 * getView then inflates a row or reuses one along with its holder, and binds text, a check image
 * and download progress read from DownloadManager. An edit mode shared with ItemClickListener3
 * lets check clicks toggle each record's done flag, which selectAll, getSelectedItems and
 * deleteSelected then read or change. Thumbnails load through one image loader held statically and
 * built on first use.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qihoo.wifi.view.CheckedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/*
 * 0 : TextRecord
 * 1 : FileRecord
 * 2 : task
 * 3 : image
 * 4 : detailTask
 * 5 : detailImage
 * 6 : UrlRecord
 * */
public class ItemListAdapter3 extends BaseAdapter {
    private static final String TAG = ItemListAdapter3.class.getName();
    /**
     * Static, so every adapter instance shares the loader built by the first getImageLoader call,
     * along with that first adapter's context and display options.
     */
    private static ImageLoader sharedImageLoader;
    /**
     * Per-instance reference to sharedImageLoader, set on the first getImageLoader call.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Used only by getDimensionForType to pick a thumbnail height dimension. These values are
     * separate from the row view types below, even where the numbers coincide.
     */
    final private int viewTypeOne = 1;
    final private int viewTypeTwo = 2;
    final private int viewTypeThree = 3;

    private LayoutInflater inflater;
    /**
     * Starts as an empty list owned by the adapter. setItems replaces it with the caller's list
     * itself, so later sorting and deleteSelected change that list.
     */
    private List items = new ArrayList();
    private ArrayList selectedItems = new ArrayList();
    private Context context;
    /**
     * Package-private so ItemClickListener3 can read it; check clicks toggle selection only while
     * this is true.
     */
    boolean editMode = false;
    /**
     * Told of each toggle made by ItemClickListener3. It may be null, which that class checks
     * before calling it.
     */
    CheckedListener listener;

    /**
     * ListView requires every value from getItemViewType to lie between 0 and this count minus
     * one. The row types below run from 0 to 7, so 8 covers them.
     */
    private final int viewTypeCount = 8;

    /**
     * Row view types returned by getItemViewType and switched on in getView. A recycled row is
     * only handed back for the same type, which is what lets getView trust the holder in its tag.
     */
    private final int viewTypeHeader = 0;
    private final int viewTypeFile = 1;
    private final int viewTypeFileSmall = 2;
    private final int viewTypeFileLarge = 3;
    private final int viewTypeFileError = 4;
    private final int viewTypeThumbnail = 5;
    private final int viewTypeText = 6;
    private final int viewTypeImage = 7;

    /**
     * Keeps the context for resources, strings and the first image loader configuration; the
     * inflater is built once here.
     */
    public ItemListAdapter3(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list rather than a copy and sorts it in place, so the elements must be
     * mutually comparable and the caller sees the new order. A null list fails at the sort.
     */
    public void setItems(List items) {
        this.items = items;
        Collections.sort(this.items);
        notifyDataSetChanged();
    }

    /**
     * Sets or clears the done flag of every item, which getSelectedItems and deleteSelected then
     * read. Every item must be a SortableItem or the cast fails.
     */
    public void selectAll(boolean select) {
        for (Object item : items) {
            ((SortableItem) item).setDone(select);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a fresh list on each call, in display order, of the items whose done flag is set; it
     * is empty when nothing is checked.
     */
    public List getSelectedItems() {
        List selectedItems = new ArrayList();
        for (Object item : items) {
            if (((SortableItem) item).isDone()) {
                selectedItems.add((SortableItem) item);
            }
        }
        return selectedItems;
    }

    /**
     * Removes done items through the iterator, which avoids the ConcurrentModificationException
     * that removing inside a for-each loop would raise. The caller's list from setItems shrinks
     * too.
     */
    public void deleteSelected() {
        for (Iterator it = items.iterator(); it.hasNext();) {
            SortableItem item = (SortableItem) it.next();
            if (item.isDone()) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode clears every done flag, so getSelectedItems returns nothing until edit
     * mode is entered again and items are rechecked.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!this.editMode) {
            // cancel all selected
            for (Object item : items) {
                ((SortableItem) item).setDone(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Replaces any earlier listener; pass null to stop notifications.
     */
    public void setOnSelectListener(CheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Maps viewTypeOne through viewTypeThree onto three dimension resources in pixels; any other
     * value yields 0.
     */
    private int getDimensionForType(int viewType) {
        int result = 0;
        switch (viewType) {
        case viewTypeOne:
            result = context.getResources().getDimensionPixelSize(2131034193);
            break;
        case viewTypeTwo:
            result = context.getResources().getDimensionPixelSize(2131034192);
            break;
        case viewTypeThree:
            result = context.getResources().getDimensionPixelSize(2131034194);
            break;
        }
        return result;
    }

    /**
     * Wraps the view in ListImageAware and passes null for the options, listener and progress
     * listener. The loader then falls back to the default options in its configuration, which are
     * the ones built by getDisplayOptions.
     */
    private void loadImage(ImageLoader imageLoader, String url, ImageView thumbnail) {
        ListImageAware imageAware = new ListImageAware(this, thumbnail);
        imageLoader.displayImage(url, imageAware, null, null, null);
    }

    /**
     * Picks a row type from the record class. UrlRecord is tested before TextRecord, so a record
     * that is an instance of both gets the text row. FileRecord types 0 to 3 share viewTypeFile, 4
     * gives viewTypeFileError, 5 gives viewTypeFileLarge and 6 gives viewTypeFileSmall; for
     * example, file type 5 returns 3.
     */
    @Override
    public int getItemViewType(int position) {
        Object entry = items.get(position);
        if (entry instanceof UrlRecord) {
            return viewTypeText;
        } else if (entry instanceof TextRecord) {
            return viewTypeHeader;
        } else if (entry instanceof FileRecord) {
            switch (((FileRecord) items.get(position)).getFileType()) {
            case 0:
            case 1:
            case 2:
            case 3:
                return viewTypeFile;
            case 4:
                return viewTypeFileError;
            case 5:
                return viewTypeFileLarge;
            case 6:
                return viewTypeFileSmall;
            }
        } else if (entry instanceof UnknownRecord) {
            return viewTypeThumbnail;
        }
        // Reached by any other class, or by a FileRecord whose file type is outside 0 to 6.
        // BaseAdapter returns 0 here, the same value as viewTypeHeader.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Linear search that returns the first match: a FileRecord matches by file path, an
     * UnknownRecord by thumbnail path, and other records never match. It returns null when nothing
     * matches. TextUtils.equals counts two nulls as equal, so a null key matches a record whose
     * path is null.
     */
    public SortableItem findItemByKey(String key) {
        SortableItem result = null;
        for (Object o : items) {
            SortableItem item = (SortableItem) o;
            if (item instanceof FileRecord) {
                if (TextUtils.equals(((FileRecord) item).getFilePath(), key)) {
                    result = item;
                    break;
                }
            } else if (item instanceof UnknownRecord) {
                if (TextUtils.equals(((UnknownRecord) item).getThumbnail(), key)) {
                    result = item;
                    break;
                }
            }

        }
        return result;
    }

    /**
     * The id comes from the record itself. Because hasStableIds is false, the list view does not
     * rely on ids staying tied to rows across data changes.
     */
    @Override
    public long getItemId(int position) {
        return ((SortableItem) items.get(position)).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Works in three steps. First it decides the row type. Next it either inflates a new row and
     * stores its holder in the tag, or takes the holder from a recycled row's tag. Last it binds
     * the record at position. Each final holder variable must be definitely assigned on every
     * path, which is why each branch sets the others to null; only the one matching the type is
     * non-null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = this.getItemViewType(position);
        final HeaderViewHolder headerViewHolder;
        final FileViewHolder3 fileViewHolder;
        final TextViewHolder textViewHolder;
        final TaskViewHolder taskViewHolder;
        final ImageViewHolder imageViewHolder;
        final DetailViewHolder detailViewHolder;

        // A new row is inflated with a null parent, so its root layout params come from the layout
        // alone. The findViewById lookups run once per row instead of on every bind.
        if (null == convertView) {
            switch (type) {
            case viewTypeHeader:
                convertView = inflater.inflate(2130903182, null);
                headerViewHolder = new HeaderViewHolder(this);
                headerViewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
                headerViewHolder.checkBox = (CheckedImageView) convertView.findViewById(R.id.checkBox);
                convertView.setTag(headerViewHolder);
                textViewHolder = null;
                fileViewHolder = null;
                taskViewHolder = null;
                imageViewHolder = null;
                detailViewHolder = null;
                break;
            case viewTypeFile:
                convertView = inflater.inflate(2130903178, null);
                fileViewHolder = new FileViewHolder3(this);
                fileViewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
                fileViewHolder.statusText = (TextView) convertView.findViewById(R.id.status);
                fileViewHolder.checkBox = (CheckedImageView) convertView.findViewById(R.id.checkBox);
                fileViewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                // Record states are read as percentages, so the bar is determinate with a maximum
                // of 100.
                if (fileViewHolder.progressBar != null) {
                    fileViewHolder.progressBar.setMax(100);
                    fileViewHolder.progressBar.setIndeterminate(false);
                }
                convertView.setTag(fileViewHolder);
                textViewHolder = null;
                taskViewHolder = null;
                imageViewHolder = null;
                headerViewHolder = null;
                detailViewHolder = null;
                break;
            case viewTypeFileSmall:
                convertView = inflater.inflate(2130903181, null);
                taskViewHolder = new TaskViewHolder(this);
                taskViewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
                taskViewHolder.statusText = (TextView) convertView.findViewById(R.id.status);
                taskViewHolder.checkBox = (CheckedImageView) convertView.findViewById(R.id.checkBox);
                taskViewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                if (taskViewHolder.progressBar != null) {
                    taskViewHolder.progressBar.setMax(100);
                    taskViewHolder.progressBar.setIndeterminate(false);
                }
                convertView.setTag(taskViewHolder);
                textViewHolder = null;
                fileViewHolder = null;
                imageViewHolder = null;
                headerViewHolder = null;
                detailViewHolder = null;
                break;
            // Shares its layout and ImageViewHolder with viewTypeThumbnail. The thumbnail height
            // is set once here to the viewTypeTwo dimension, and binding for this type never
            // changes it.
            case viewTypeFileLarge:
                convertView = inflater.inflate(2130903180, null);
                imageViewHolder = new ImageViewHolder(this);
                imageViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
                imageViewHolder.checkBox = (CheckedImageView) convertView.findViewById(R.id.checkBox);
                imageViewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                if (imageViewHolder.progressBar != null) {
                    imageViewHolder.progressBar.setMax(100);
                    imageViewHolder.progressBar.setIndeterminate(false);
                }

                imageViewHolder.thumbnail.getLayoutParams().height = getDimensionForType(viewTypeTwo);
                convertView.setTag(imageViewHolder);
                textViewHolder = null;
                fileViewHolder = null;
                taskViewHolder = null;
                headerViewHolder = null;
                detailViewHolder = null;

                break;
            case viewTypeFileError:
                convertView = inflater.inflate(2130903184, null);
                detailViewHolder = new DetailViewHolder(this);
                detailViewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
                detailViewHolder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle);
                detailViewHolder.statusText = (TextView) convertView.findViewById(R.id.status);
                detailViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
                detailViewHolder.checkBox = (CheckedImageView) convertView.findViewById(R.id.checkBox);
                detailViewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                if (detailViewHolder.progressBar != null) {
                    detailViewHolder.progressBar.setMax(100);
                    detailViewHolder.progressBar.setIndeterminate(false);
                }

                convertView.setTag(detailViewHolder);
                taskViewHolder = null;
                imageViewHolder = null;
                textViewHolder = null;
                fileViewHolder = null;
                headerViewHolder = null;
                break;
            // Uses the same layout as viewTypeFileLarge, but sets no height here; binding sets it
            // on every call because it depends on the record.
            case viewTypeThumbnail:
                convertView = inflater.inflate(2130903180, null);
                imageViewHolder = new ImageViewHolder(this);
                imageViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
                imageViewHolder.checkBox = (CheckedImageView) convertView.findViewById(R.id.checkBox);
                imageViewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                if (imageViewHolder.progressBar != null) {
                    imageViewHolder.progressBar.setMax(100);
                    imageViewHolder.progressBar.setIndeterminate(false);
                }
                convertView.setTag(imageViewHolder);
                textViewHolder = null;
                fileViewHolder = null;
                taskViewHolder = null;
                headerViewHolder = null;
                detailViewHolder = null;
                break;
            case viewTypeText:
                convertView = inflater.inflate(2130903183, null);
                textViewHolder = new TextViewHolder(this);
                textViewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
                // In this layout the subtitle field is bound to the view with the status id.
                textViewHolder.subtitleText = (TextView) convertView.findViewById(R.id.status);
                textViewHolder.checkBox = (CheckedImageView) convertView.findViewById(R.id.checkBox);
                convertView.setTag(textViewHolder);
                detailViewHolder = null;
                imageViewHolder = null;
                taskViewHolder = null;
                fileViewHolder = null;
                headerViewHolder = null;
                break;
            default:
                textViewHolder = null;
                fileViewHolder = null;
                taskViewHolder = null;
                imageViewHolder = null;
                headerViewHolder = null;
                detailViewHolder = null;
            }
        } else {
            // A recycled row always comes from a row of the same type, so the tag cast to that
            // type's holder matches.
            switch (type) {
            case viewTypeHeader:
                textViewHolder = null;
                fileViewHolder = null;
                taskViewHolder = null;
                imageViewHolder = null;
                detailViewHolder = null;
                headerViewHolder = (HeaderViewHolder) convertView.getTag();
                break;
            case viewTypeFile:
                headerViewHolder = null;
                textViewHolder = null;
                taskViewHolder = null;
                imageViewHolder = null;
                detailViewHolder = null;
                fileViewHolder = (FileViewHolder3) convertView.getTag();
                break;
            case viewTypeFileSmall:
                headerViewHolder = null;
                textViewHolder = null;
                fileViewHolder = null;
                imageViewHolder = null;
                detailViewHolder = null;
                taskViewHolder = (TaskViewHolder) convertView.getTag();
                break;
            case viewTypeFileLarge:
                headerViewHolder = null;
                textViewHolder = null;
                taskViewHolder = null;
                fileViewHolder = null;
                detailViewHolder = null;
                imageViewHolder = (ImageViewHolder) convertView.getTag();
                break;
            case viewTypeFileError:
                headerViewHolder = null;
                taskViewHolder = null;
                imageViewHolder = null;
                fileViewHolder = null;
                textViewHolder = null;
                detailViewHolder = (DetailViewHolder) convertView.getTag();
                break;
            case viewTypeThumbnail:
                headerViewHolder = null;
                textViewHolder = null;
                taskViewHolder = null;
                fileViewHolder = null;
                detailViewHolder = null;
                imageViewHolder = (ImageViewHolder) convertView.getTag();
                break;
            case viewTypeText:
                headerViewHolder = null;
                taskViewHolder = null;
                imageViewHolder = null;
                detailViewHolder = null;
                fileViewHolder = null;
                textViewHolder = (TextViewHolder) convertView.getTag();
                break;
            default:
                headerViewHolder = null;
                textViewHolder = null;
                fileViewHolder = null;
                taskViewHolder = null;
                imageViewHolder = null;
                detailViewHolder = null;
            }

        }

        // The listener is rebuilt on each bind so it carries this position rather than the one the
        // recycled row held before.
        final SortableItem entry = (SortableItem) getItem(position);
        final ItemClickListener3 clickListener = new ItemClickListener3(this, position);

        // Each cast below relies on getItemViewType, which returns each type only for the record
        // class cast here.
        switch (type) {
        case viewTypeHeader:
            TextRecord textRecord = (TextRecord) entry;
            headerViewHolder.titleText.setText(textRecord.getText());
            // In edit mode every row kind shows the same selectable image and mirrors the done
            // flag. Otherwise each kind shows its own fixed image, and the checked state is left
            // as it was.
            if (editMode) {
                headerViewHolder.checkBox.setImageResource(2130837624);
                headerViewHolder.checkBox.setChecked(textRecord.isDone());
            } else {
                headerViewHolder.checkBox.setImageResource(2130838317);
            }
            headerViewHolder.checkBox.setOnClickListener(clickListener);
            break;
        case viewTypeFile:
            FileRecord f1Record = (FileRecord) entry;
            fileViewHolder.titleText.setText(FileDisplayUtils.formatFileName(f1Record.getFilePath()));
            fileViewHolder.statusText.setText(FileUtils.formatSizeText(0,
                    f1Record.getSize()));

            if (editMode) {
                fileViewHolder.checkBox.setImageResource(2130837624);
                fileViewHolder.checkBox.setChecked(f1Record.isDone());
            } else {
                fileViewHolder.checkBox.setImageResource(2130838313);
            }
            fileViewHolder.checkBox.setOnClickListener(clickListener);
            // Status order: an active download shows a formatted string containing the state.
            // Otherwise a state of exactly 100 hides the bar and shows the size. Otherwise the bar
            // stays visible and isQueued picks between two fixed strings. For example, state 40,
            // not downloading and queued, gives a visible bar at 40 with the queued-branch string.
            fileViewHolder.progressBar.setProgress(f1Record.getState());
            if (DownloadManager.getInstance().isDownloading(f1Record.getFileName())) {
                fileViewHolder.progressBar.setVisibility(View.VISIBLE);
                fileViewHolder.statusText.setText(context.getString(2131296368,
                        f1Record.getState()));
            } else if (f1Record.getState() == 100) {
                fileViewHolder.progressBar.setVisibility(View.GONE);
                fileViewHolder.statusText.setText(FileUtils.formatSizeText(0,
                        f1Record.getSize()));
            } else {
                fileViewHolder.progressBar.setVisibility(View.VISIBLE);
                if (DownloadManager.getInstance().isQueued(f1Record.getFileName())) {
                    fileViewHolder.statusText.setText(2131296369);
                } else {
                    fileViewHolder.statusText.setText(2131296367);
                }
            }
            break;
        // Same status logic as viewTypeFile, applied to this row's own holder.
        case viewTypeFileSmall:
            FileRecord f2Record = (FileRecord) entry;
            taskViewHolder.titleText.setText(FileDisplayUtils.formatFileName(f2Record.getFilePath()));
            if (editMode) {
                taskViewHolder.checkBox.setImageResource(2130837624);
                taskViewHolder.checkBox.setChecked(f2Record.isDone());
            } else {
                taskViewHolder.checkBox.setImageResource(2130838315);
            }
            taskViewHolder.checkBox.setOnClickListener(clickListener);
            taskViewHolder.progressBar.setProgress(f2Record.getState());
            if (DownloadManager.getInstance().isDownloading(f2Record.getFileName())) {
                taskViewHolder.progressBar.setVisibility(View.VISIBLE);
                taskViewHolder.statusText.setText(context.getString(2131296368,
                        f2Record.getState()));
            } else if (f2Record.getState() == 100) {
                taskViewHolder.progressBar.setVisibility(View.GONE);
                taskViewHolder.statusText.setText(FileUtils.formatSizeText(0,
                        f2Record.getSize()));
            } else {
                taskViewHolder.progressBar.setVisibility(View.VISIBLE);
                if (DownloadManager.getInstance().isQueued(f2Record.getFileName())) {
                    taskViewHolder.statusText.setText(2131296369);
                } else {
                    taskViewHolder.statusText.setText(2131296367);
                }
            }
            break;
        case viewTypeFileLarge:
            FileRecord f3Record = (FileRecord) entry;
            if (editMode) {
                imageViewHolder.checkBox.setImageResource(2130837624);
                imageViewHolder.checkBox.setChecked(f3Record.isDone());
            } else {
                imageViewHolder.checkBox.setImageResource(2130838314);
            }
            imageViewHolder.checkBox.setOnClickListener(clickListener);
            // The scale type is set in every branch because a recycled row keeps its previous one.
            // The placeholder is centered, while a finished file is loaded from its path as a file
            // URI and cropped to fill the view.
            ImageLoader imageLoader3 = getImageLoader();
            imageViewHolder.progressBar.setProgress(f3Record.getState());
            if (DownloadManager.getInstance().isDownloading(f3Record.getFileName())) {
                imageViewHolder.progressBar.setVisibility(View.VISIBLE);
                imageViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                imageViewHolder.thumbnail.setImageResource(2130838312);
            } else if (f3Record.getState() == 100) {
                imageViewHolder.progressBar.setVisibility(View.GONE);
                imageViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Only a state of exactly 100 loads the real image; anything lower keeps the
                // placeholder, even when no download is active.
                loadImage(imageLoader3, "file://" + f3Record.getFilePath(), imageViewHolder.thumbnail);
            } else {
                imageViewHolder.progressBar.setVisibility(View.VISIBLE);
                imageViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                imageViewHolder.thumbnail.setImageResource(2130838312);
            }
            break;
        case viewTypeFileError:
            FileRecord f4Record = (FileRecord) entry;
            detailViewHolder.titleText.setText(FileDisplayUtils.formatFileName(f4Record.getFilePath()));
            if (editMode) {
                detailViewHolder.checkBox.setImageResource(2130837624);
                detailViewHolder.checkBox.setChecked(f4Record.isDone());
            } else {
                detailViewHolder.checkBox.setImageResource(2130838319);
            }
            detailViewHolder.checkBox.setOnClickListener(clickListener);
            detailViewHolder.progressBar.setProgress(f4Record.getState());
            // Same status logic as viewTypeFile, though here the text is set before the bar's
            // visibility.
            if (DownloadManager.getInstance().isDownloading(f4Record.getFileName())) {
                detailViewHolder.statusText.setText(context.getString(2131296368,
                        f4Record.getState()));
                detailViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else if (f4Record.getState() == 100) {
                detailViewHolder.progressBar.setVisibility(View.GONE);
                detailViewHolder.statusText.setText(FileUtils.formatSizeText(0,
                        f4Record.getSize()));
            } else {
                detailViewHolder.progressBar.setVisibility(View.VISIBLE);
                if (DownloadManager.getInstance().isQueued(f4Record.getFileName())) {
                    detailViewHolder.statusText.setText(2131296369);
                } else {
                    detailViewHolder.statusText.setText(2131296367);
                }
            }
            break;
        case viewTypeThumbnail:
            UnknownRecord f5Record = (UnknownRecord) entry;
            if (editMode) {
                imageViewHolder.checkBox.setImageResource(2130837624);
                imageViewHolder.checkBox.setChecked(f5Record.isDone());
            } else {
                imageViewHolder.checkBox.setImageResource(2130838316);
            }
            imageViewHolder.checkBox.setOnClickListener(clickListener);
            // The height depends on whether the record has a name. It is set on every bind so a
            // recycled row does not keep the other height, and it is set before the image load is
            // requested.
            if (TextUtils.isEmpty(f5Record.getName())) {
                imageViewHolder.thumbnail.getLayoutParams().height = getDimensionForType(viewTypeThree);
            } else {
                imageViewHolder.thumbnail.getLayoutParams().height = getDimensionForType(viewTypeTwo);
            }
            ImageLoader imageLoader5 = getImageLoader();
            imageViewHolder.progressBar.setProgress(f5Record.getState());
            // Download state is looked up by name here rather than by file name, and no finished
            // state is checked: whenever no download is active, the thumbnail path is loaded.
            if (DownloadManager.getInstance().isDownloading(f5Record.getName())) {
                imageViewHolder.progressBar.setVisibility(View.VISIBLE);
                imageViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                imageViewHolder.thumbnail.setImageResource(2130838312);
            } else {
                imageViewHolder.progressBar.setVisibility(View.GONE);
                imageViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                loadImage(imageLoader5, "file://" + f5Record.getThumbnail(), imageViewHolder.thumbnail);
            }
            break;
        case viewTypeText:
            UrlRecord textRecord6 = (UrlRecord) entry;
            textViewHolder.titleText.setText(textRecord6.getTitle());
            textViewHolder.subtitleText.setText(textRecord6.getSummary());
            if (editMode) {
                textViewHolder.checkBox.setImageResource(2130837624);
                textViewHolder.checkBox.setChecked(textRecord6.isDone());
            } else {
                textViewHolder.checkBox.setImageResource(2130838318);
            }
            textViewHolder.checkBox.setOnClickListener(clickListener);
            break;
        default:
            break;

        }
        return convertView;
    }

    /**
     * Lazily builds one static loader on the first call from any adapter. It gets a memory cache
     * of 16 * 1024 * 1024 = 16,777,216 bytes, cached images capped at 480 by 480 pixels, three
     * loading threads and this adapter's display options as defaults. Later adapters reuse it, and
     * their own options never reach the configuration.
     */
    private ImageLoader getImageLoader() {
        if (imageLoader == null) {
            if (sharedImageLoader == null) {
                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                        .defaultDisplayImageOptions(getDisplayOptions()).memoryCacheExtraOptions(480, 480)
                        .memoryCacheSize(16 * 1024 * 1024).threadPoolSize(3).build();
                // An anonymous subclass gives a separate instance instead of the library singleton
                // from ImageLoader.getInstance(), so init here does not set that singleton's
                // configuration.
                sharedImageLoader = new ImageLoader() { };
                sharedImageLoader.init(config);
            }
            imageLoader = sharedImageLoader;
        }
        return imageLoader;
    }

    /**
     * Built once per adapter. Images are cached in memory only, a placeholder shows while loading,
     * and the view is reset first so a recycled row does not show its old image. Decoding
     * subsamples by a power of two.
     */
    private DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false)
                    .showImageOnLoading(2130838150).resetViewBeforeLoading(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
        }
        return displayOptions;
    }

}
