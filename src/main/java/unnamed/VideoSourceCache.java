/*
 * Resolves a display source for each scanned video and keeps those results in a pipe-delimited
 * cache file under the app's files directory, alongside static helpers that group and total videos
 * and read video metadata. The constructor loads the cache; fillSources then resolves each video's
 * hit path through the cache, then a path summary query, then path rules from a local index, then
 * the parent directory name, and caches each new result. It then drops cache entries no longer
 * among the videos, rewrites the file if anything changed, and releases the query and context, so
 * it has to be the last call on an instance. The grouping, stats and metadata helpers are static
 * and share no state with the cache.
 */
package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.cloudquery.IClearQuery;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 缓存结果来源文件
 */
public class VideoSourceCache {
	private static final String TAG = VideoSourceCache.class.getSimpleName();
	/**
	 * In-memory copy of the cache: each entry's label is a video hit path, its path the resolved
	 * source, and its thumbnail the package name from the path query; entries with no source are
	 * kept too, so a repeated hit path is not queried again.
	 */
	private final List<FileEntry2> entries;
	/**
	 * Set whenever an entry is added or pruned; only pruneEntries reads it, to decide whether to
	 * rewrite the cache file.
	 */
	private boolean dirty = false;
	/**
	 * Created on the first cache miss in resolveSource and destroyed by release, so a run where
	 * every path is cached never creates it.
	 */
	private IClearQuery clearQuery = null;
	/**
	 * Nulled by release, after which the methods that build the cache file path or create the
	 * query can no longer be called on this instance.
	 */
	private Context context;

	public VideoSourceCache(Context context) {
		this.entries = new ArrayList<FileEntry2>();
		this.context = context;
		// Reads earlier results at construction, so findEntry can answer from the file before any
		// query is made.
		loadEntries(this.context.getFilesDir().getAbsolutePath() + File.separator + "o_c_m_v_f");
	}

	/**
	 * 从图谱中填充映射来源，结果思路：
	 * 1 从图谱获取数据 2 从垃圾特征库获取数据 3 从视频路径的上级目录获取数据
	 */
	public void fillSources(List<VideoInfo> results) {
		// Loaded once per fill and shared by every video; when null, unresolved paths get neither
		// a rule match nor the parent-directory fallback.
		Set<Map.Entry<String, String>> sourceRules = loadSourceRules();
		for (VideoInfo info : results) {

			// Videos without a hit path are skipped and keep whatever source they already had.
			if (!TextUtils.isEmpty(info.hitPath)) {
				FileEntry2 entry = resolveSource(info.hitPath, sourceRules, info);
				// A cached entry with an empty path records an earlier miss, so the video's source
				// is left unchanged.
				if (entry != null && !TextUtils.isEmpty(entry.path)) {
					info.source = entry.path;
				}
			}
		}
		
		// Pruning runs after resolution so entries just added for these videos survive, and
		// release runs last because it clears the entries and the context that pruning needs in
		// order to save.
		pruneEntries(results);
		
		release();
	}

	/**
	 * Returns the entries of the map built by the local index, or null when building throws or
	 * yields no map; the index is closed in finally either way.
	 */
	private Set<Map.Entry<String, String>> loadSourceRules() {
		Set<Map.Entry<String, String>> set = null;
		JunkFileIndex index = null;

		try {
			index = new JunkFileIndex(context);
			HashMap<String, String> map = index.buildAmpMap();


			if (map != null) {
				set = map.entrySet();
			}

		} catch (Exception e) {
			// ignore
		} finally {
			if (index != null)
				index.close();
		}

		return set;
	}

	/**
	 * Returns the value of a rule whose key is a directory prefix of the path, or null for an
	 * empty path, null rules or no match.
	 */
	private String matchSourceRule(String path, Set<Map.Entry<String, String>> sourceRules) {
		if (TextUtils.isEmpty(path) || sourceRules == null)
			return null;

		// The path is lowercased but the keys are not, so a key containing uppercase letters never
		// matches.
		String me = path.toLowerCase(Locale.US);
		Iterator<Map.Entry<String, String>> iterator = sourceRules.iterator();

		while (iterator.hasNext()) {
			Map.Entry<String, String> e = iterator.next();

			// The raw prefix test is only a quick filter; the check below adds a trailing
			// separator to both sides so a match must end on a directory boundary. For example,
			// key /sdcard/abc passes the first test for /sdcard/abcd/x but fails the second,
			// because /sdcard/abcd/x/ does not start with /sdcard/abc/, while the path /sdcard/abc
			// itself matches.
			if (me.startsWith(e.getKey())) {
				// 尾部加斜杠，比较是否相同
				if (!me.endsWith(File.separator)) {
					me += File.separator;
				}

				String file = e.getKey();

				if (!file.endsWith(File.separator)) {
					file += File.separator;
				}

				if (me.startsWith(file)) {
					// The first matching rule in the set's iteration order wins, so with
					// overlapping keys the result depends on that order.
					return e.getValue();
				}
			}
		}

		return null;
	}

	/**
	 * 去除缓存中不在结果列表里的项
	 * 
	 * @param results
	 *            列表
	 */
	private void pruneEntries(List<VideoInfo> results) {
		// Each cache entry is kept only if its label equals some video's hit path, a nested scan
		// of entries times videos; with an empty result list every entry is removed.
		Iterator<FileEntry2> iterator = entries.iterator();
		int count = results.size();

		while (iterator.hasNext()) {
			FileEntry2 e = iterator.next();
			boolean found = false;
			for (int i = 0; i < count; i++) {
				if (e.label.equals(results.get(i).hitPath)) {
					found = true;
					break;
				}
			}

			if (!found) {
				iterator.remove();
				dirty = true;
			}
		}

		// The file is rewritten only when an add or a removal happened during this fill and at
		// least one entry remains.
		if (dirty) {
			if (entries.size() > 0) {
				saveEntries(context.getFilesDir().getAbsolutePath() + File.separator + "o_c_m_v_f");
			}
		}
	}

	/**
	 * Frees the query object and drops the context and the in-memory entries; the cache file on
	 * disk is not touched.
	 */
	private void release() {
		if (clearQuery != null)
			clearQuery.destroy();

		context = null;
		entries.clear();
	}

	/**
	 * Returns the cached entry for the path, or else resolves a new one; a new entry is returned
	 * only when some source was found, but it is cached either way so later lookups in this
	 * instance skip the query.
	 */
	private FileEntry2 resolveSource(String path, Set<Map.Entry<String, String>> sourceRules, VideoInfo videoInfo) {
		FileEntry2 entry = null;

		if (!TextUtils.isEmpty(path)) {
			entry = findEntry(path);

			if (entry == null) {
				FileEntry2 newEntry = new FileEntry2(this);
				newEntry.label = path;

				if (clearQuery == null)
					clearQuery = ClearSDKUtils.getClearQueryImpl(context);

				// The summary's desc becomes the source and its package name the thumbnail; rules
				// and the parent directory are consulted only when this returns null.
				TrashInfo info = clearQuery.queryPathSummary(path, false);

				if (info != null) {
					newEntry.path = info.desc;
					newEntry.thumbnail = info.packageName;
					entry = newEntry;
				} else {
					// 从图谱查不到，从垃圾库查询
					if (sourceRules != null) {
						// Both the rule lookup and the parent-directory fallback sit inside the
						// null check on the rules, so neither runs when the rules failed to load.
						String source = matchSourceRule(path, sourceRules);

						if (TextUtils.isEmpty(source)) {
							// 垃圾库查不到
							// 从上级目录获取
							String[] parentPaths = videoInfo.path.split(File.separator);

							if (parentPaths != null && parentPaths.length > 1) {
								// Takes the second-to-last split part, reading videoInfo.path
								// rather than the hit path; e.g. /sdcard/Movies/a.mp4 splits into
								// '', sdcard, Movies, a.mp4 and gives Movies, while a path with no
								// separator yields one part and no source.
								source = parentPaths[parentPaths.length - 2];
							}
						}

						if (!TextUtils.isEmpty(source)) {
							newEntry.path = source;
							entry = newEntry;
						}
					}
				}

				// Marked dirty and stored even when no source was found, so the miss is remembered
				// for this instance.
				dirty = true;
				entries.add(newEntry);
			}
		}

		return entry;
	}
	
	/**
	 * Empties the cache and, through the empty-list branch of saveEntries, deletes the cache file;
	 * it needs the context, so it only works before fillSources has released it.
	 */
	public void reset(){
		if(entries!=null){
			entries.clear();
		}
		saveEntries(context.getFilesDir().getAbsolutePath() + File.separator + "o_c_m_v_f");
	}
	
	/**
	 * Writes one line per entry as the label, then path and thumbnail each preceded by '|' when
	 * non-empty, replacing the whole file; an empty list deletes the file instead. Entries with no
	 * path are written as a bare label, which loadEntries drops as a one-field line.
	 */
	public void saveEntries(String filename){
		if (entries == null || entries.size() == 0){
        	File cache = new File(filename);
        	cache.delete();
            return;
        }
        BufferedWriter writer = null;
        try{
            writer = new BufferedWriter(new FileWriter(new File(filename), false));
            Iterator<FileEntry2> iterator = entries.iterator();
            while(iterator.hasNext()){
                FileEntry2 e = iterator.next();
                StringBuffer buffer = new StringBuffer(e.label);
                if(!TextUtils.isEmpty(e.path)){
                    buffer.append('|');
                    buffer.append(e.path);
                }
                
                if(!TextUtils.isEmpty(e.thumbnail)){
                    buffer.append('|');
                    buffer.append(e.thumbnail);
                }
                
                buffer.append('\n');
                
                writer.write(buffer.toString());
            }
            writer.flush();
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if (writer != null){
                try{
                    writer.close();
                }catch (Exception e){}
            }
        }
    }
	
	/**
	 * Linear search by exact, case-sensitive label; returns the first match or null.
	 */
	public FileEntry2 findEntry(String path){
        for(int i = 0, count = entries.size(); i < count; i++){
            if(path.equals(entries.get(i).label)){
                return entries.get(i);
            }
        }
        return null;
    }
	
	/**
	 * Reads lines until end of file or the first empty line, splitting each on '|'; two fields
	 * give label and path, three add the thumbnail, and any other count is skipped. A missing file
	 * leaves the list as it was, and a read error keeps the entries parsed before it.
	 */
	public void loadEntries(String filename){
	    File cache = new File(filename);
	    if(!cache.exists()){
	        return;
	    }
        BufferedReader reader = null;
        try{
            reader = new BufferedReader(new FileReader(cache), 1024);
            String line = reader.readLine();
            while(!TextUtils.isEmpty(line)){
                String[] records = line.split("\\|");
                if(records.length==2){
                    FileEntry2 entry = new FileEntry2(this);
                    entry.label = records[0];
                    entry.path = records[1];
                    this.entries.add(entry);
                }else if(records.length==3){
                    FileEntry2 entry = new FileEntry2(this);
                    entry.label = records[0];
                    entry.path = records[1];
                    entry.thumbnail = records[2];
                    this.entries.add(entry);
                }
                line = reader.readLine();
            }
        }catch(Exception e){
            
        }finally{
            try{
                reader.close();
            }catch(Exception ioe){}
        }
    }
	
	/**
	 * Recomputes each category's totals from its video list after reset, numbering categories 0,
	 * 1, 2 in list order. For example, sizes 10, 20 and 30 with the last two selected give
	 * totalCount 3, totalSize 60, selectedCount 2 and selectedSize 50, and not all selected; a
	 * category with nothing selected, including an empty one, is never marked all selected.
	 */
	public static void computeCategoryStats(List<VideoCategory> categorys){
		if (categorys == null || categorys.size() == 0)
			return;
		int id = 0;
		for(VideoCategory category : categorys){
			category.reset();
			category.id = id++;//分组id按顺序赋值
			for(VideoInfo vi : category.videoList){
				category.totalCount++;
				category.totalSize += vi.size;
				if(vi.isSelected){
					category.selectedCount++;
					category.selectedSize += vi.size;
				}
			}
			
			// 全部选中时标记为全选
			if (category.selectedCount != 0 && category.selectedCount == category.totalCount){
				category.isAllSelected = true;
			}
		}
	}
	
	/**
	 * 按条件分组
	 * @param result 结果未分组的列表
	 * @param filterType  分组条件
	 * @return 分组后的list
	 */
	public static List<VideoCategory> groupVideos(List<VideoInfo> result, int filterType, Context context){
		// Returns null for a null list and an empty list for a filter type with no case; every
		// case reorders the caller's list in place by its sort.
		List<VideoCategory> categorys = null;
		if(result == null){
			return categorys;
		}
		categorys= new ArrayList<VideoCategory>();
		switch(filterType){
		case 1://按视频长度升序
			 Collections.sort(result, new DurationComparator());
			 /**
			  * 1.1分钟以内
			  * 2.10分钟以内
			  * 3.10分钟以上
			  */
			 VideoCategory category_duration_1minute_in = null;
			 VideoCategory category_duration_10minute_in = null;
			 VideoCategory category_duration_10minute_out = null;
			 for(VideoInfo info : result){
				 // Thresholds are in milliseconds: up to 60,000 is the first bucket, up to 600,000
				 // the second, anything longer the third; e.g. a 90,000 ms clip lands in the
				 // second. A bucket is created only when a video falls in it, so empty buckets
				 // never appear in the result.
				 if(info.duration <= 1 * 60 * 1000){
					 if(category_duration_1minute_in == null){
						 category_duration_1minute_in = new VideoCategory();
						 category_duration_1minute_in.name = ApkFileUtils.getString(context, "sysclear_mediastore_1minute_in", "1分钟以内");
						 category_duration_1minute_in.videoList = new ArrayList<VideoInfo>();
					 }
					 category_duration_1minute_in.videoList.add(info);
				 }else if(info.duration <= 10 * 60 * 1000){
					 if(category_duration_10minute_in == null){
						 category_duration_10minute_in = new VideoCategory();
						 category_duration_10minute_in.name = ApkFileUtils.getString(context, "sysclear_mediastore_10minute_in", "10分钟以内");
						 category_duration_10minute_in.videoList = new ArrayList<VideoInfo>();
					 }
					 category_duration_10minute_in.videoList.add(info);
				 }else{
					 if(category_duration_10minute_out == null){
						 category_duration_10minute_out = new VideoCategory();
						 category_duration_10minute_out.name = ApkFileUtils.getString(context, "sysclear_mediastore_10minute_out", "10分钟以上");
						 category_duration_10minute_out.videoList = new ArrayList<VideoInfo>();
					 }
					 category_duration_10minute_out.videoList.add(info);
				 }
			 }
			 // Added shortest bucket first, matching the ascending sort.
			 if(category_duration_1minute_in != null){
				 categorys.add(category_duration_1minute_in);
			 }
			 if(category_duration_10minute_in != null){
				 categorys.add(category_duration_10minute_in);
			 }
			 if(category_duration_10minute_out != null){
				 categorys.add(category_duration_10minute_out);
			 }
			 break;
		case 2://按视频长度降序
			 Collections.sort(result, new DurationDescComparator());
			 /**
			  * 1.10分钟以上
			  * 2.10分钟以内
			  * 3.1分钟以内
			  */
			 VideoCategory category_duration_1minute_in1 = null;
			 VideoCategory category_duration_10minute_in1 = null;
			 VideoCategory category_duration_10minute_out1 = null;
			 for(VideoInfo info : result){
				 if(info.duration <= 1 * 60 * 1000){
					 if(category_duration_1minute_in1 == null){
						 category_duration_1minute_in1 = new VideoCategory();
						 category_duration_1minute_in1.name = ApkFileUtils.getString(context, "sysclear_mediastore_1minute_in", "1分钟以内");
						 category_duration_1minute_in1.videoList = new ArrayList<VideoInfo>();
					 }
					 category_duration_1minute_in1.videoList.add(info);
				 }else if(info.duration <= 10 * 60 * 1000){
					 if(category_duration_10minute_in1 == null){
						 category_duration_10minute_in1 = new VideoCategory();
						 category_duration_10minute_in1.name = ApkFileUtils.getString(context, "sysclear_mediastore_10minute_in", "10分钟以内");
						 category_duration_10minute_in1.videoList = new ArrayList<VideoInfo>();
					 }
					 category_duration_10minute_in1.videoList.add(info);
				 }else{
					 if(category_duration_10minute_out1 == null){
						 category_duration_10minute_out1 = new VideoCategory();
						 category_duration_10minute_out1.name = ApkFileUtils.getString(context, "sysclear_mediastore_10minute_out", "10分钟以上");
						 category_duration_10minute_out1.videoList = new ArrayList<VideoInfo>();
					 }
					 category_duration_10minute_out1.videoList.add(info);
				 }
			 }
			 
			 // Same buckets and thresholds as case 1, added longest bucket first.
			 if(category_duration_10minute_out1 != null){
				 categorys.add(category_duration_10minute_out1);
			 }
			 if(category_duration_10minute_in1 != null){
				 categorys.add(category_duration_10minute_in1);
			 }
			 if(category_duration_1minute_in1 != null){
				 categorys.add(category_duration_1minute_in1);
			 }
			 break;
		case 3://按修改日期升序
			 Collections.sort(result, new DateAddedAscComparator());
			 /**
			  * 1.1周之内
			  * 2.1个月之内
			  * 3.1个月之前
			  */
			 VideoCategory category_time_in_week = null;
			 VideoCategory category_time_in_month = null;
			 VideoCategory category_time_out_month = null;
			 // Current time in seconds, the unit of dateAdded, which case 4 multiplies by 1000
			 // before formatting.
			 long currentTime = System.currentTimeMillis() / 1000;
			 for(VideoInfo info : result){
				 // Age in seconds: up to 604,800 (7 days) is the week bucket, up to 2,592,000 (30
				 // days) the month bucket, older goes to the last; e.g. a video added 10 days ago
				 // is 864,000 seconds old and lands in the month bucket. A dateAdded in the future
				 // gives a negative age and counts as within the week.
				 long day = currentTime - info.dateAdded;
				 if(day <= 1 * 7 * 24 * 60 * 60){
					 if(category_time_in_week == null){
						 category_time_in_week = new VideoCategory();
						 category_time_in_week.name = ApkFileUtils.getString(context, "sysclear_mediastore_1week_in", "1周之内");
						 category_time_in_week.videoList = new ArrayList<VideoInfo>();
					 }
					 category_time_in_week.videoList.add(info);
				 }else if(day <= 1 * 30 * 24 * 60 * 60){
					 if(category_time_in_month == null){
						 category_time_in_month = new VideoCategory();
						 category_time_in_month.name = ApkFileUtils.getString(context, "sysclear_mediastore_1month_in", "1个月之内");
						 category_time_in_month.videoList = new ArrayList<VideoInfo>();
					 }
					 category_time_in_month.videoList.add(info);
				 }else{
					 if(category_time_out_month == null){
						 category_time_out_month = new VideoCategory();
						 category_time_out_month.name = ApkFileUtils.getString(context, "sysclear_mediastore_1month_out", "1个月之前");
						 category_time_out_month.videoList = new ArrayList<VideoInfo>();
					 }
					 category_time_out_month.videoList.add(info);
				 }
			 }
			 
			 // Oldest bucket first here, the reverse of case 5, which adds the week bucket first.
			 if(category_time_out_month != null){
				 categorys.add(category_time_out_month);
			 }
			 if(category_time_in_month != null){
				 categorys.add(category_time_in_month);
			 }
			 if(category_time_in_week != null){
				 categorys.add(category_time_in_week);
			 }
			 break;
		case 5://按修改日期降序
			 Collections.sort(result, new DateAddedDescComparator());
			 /**
			  * 1.1周之内
			  * 2.1个月之内
			  * 3.1个月之前
			  */
			 VideoCategory category_time_in_week1 = null;
			 VideoCategory category_time_in_month1 = null;
			 VideoCategory category_time_out_month1 = null;
			 long currentTimeMillis = System.currentTimeMillis() / 1000;
			 for(VideoInfo info : result){
				 long day = currentTimeMillis - info.dateAdded;
				 if(day <= 1 * 7 * 24 * 60 * 60){
					 if(category_time_in_week1 == null){
						 category_time_in_week1 = new VideoCategory();
						 category_time_in_week1.name = ApkFileUtils.getString(context, "sysclear_mediastore_1week_in", "1周之内");
						 category_time_in_week1.videoList = new ArrayList<VideoInfo>();
					 }
					 category_time_in_week1.videoList.add(info);
				 }else if(day <= 1 * 30 * 24 * 60 * 60){
					 if(category_time_in_month1 == null){
						 category_time_in_month1 = new VideoCategory();
						 category_time_in_month1.name = ApkFileUtils.getString(context, "sysclear_mediastore_1month_in", "1个月之内");
						 category_time_in_month1.videoList = new ArrayList<VideoInfo>();
					 }
					 category_time_in_month1.videoList.add(info);
				 }else{
					 if(category_time_out_month1 == null){
						 category_time_out_month1 = new VideoCategory();
						 category_time_out_month1.name = ApkFileUtils.getString(context, "sysclear_mediastore_1month_out", "1个月之前");
						 category_time_out_month1.videoList = new ArrayList<VideoInfo>();
					 }
					 category_time_out_month1.videoList.add(info);
				 }
			 }
			 
			 if(category_time_in_week1 != null){
				 categorys.add(category_time_in_week1);
			 }
			 if(category_time_in_month1 != null){
				 categorys.add(category_time_in_month1);
			 }
			 if(category_time_out_month1 != null){
				 categorys.add(category_time_out_month1);
			 }
			 
			 break;
			 
		case 4://视频按月份分组
				if(result != null){
			        Collections.sort(result, new DateAddedNewestComparator());
					Map<String,VideoCategory> map = new HashMap<String, VideoCategory>();
					VideoCategory category;
				    // Each video is keyed by the year and month of dateAdded in the default time
				    // zone, so videos from the same calendar month share one category named by
				    // that key.
				    for (VideoInfo info : result) {
				    	//获取时间月份，（哪一年哪一月）
				    	String datename  = new SimpleDateFormat("yyyy年MM月").format(new Date(info.dateAdded * 1000L));
				        category = map.get(datename);
				        if(category == null){
				        	category = new VideoCategory();
				        	category.name = datename;
				        }
				        if(category.videoList == null){
				        	category.videoList = new ArrayList<VideoInfo>();
				        }
				        category.videoList.add(info);
				        map.put(datename, category);
				    }
				    
				    // HashMap iteration order is arbitrary, so the categories get their order only
				    // from the sort that follows.
				    Iterator<Map.Entry<String, VideoCategory>> iterator = map.entrySet().iterator();
				    while (iterator.hasNext()) {
				        Map.Entry<String, VideoCategory> entry = iterator.next();
				        categorys.add(entry.getValue());
				    }
				    Collections.sort(categorys, new CategoryNameDescComparator());
				}
			 break;
		case 0://按来源分组
			
			// The sort places equal sources next to each other and empty sources last, which the
			// run grouping below relies on.
			Collections.sort(result, new SourceDurationComparator());
			//按来源排序后，连续的相同来源归为一组
			VideoInfo lastInfo = null;
			VideoCategory minuteCategory = null;
			int minuteCategoryId = 0;
			for (VideoInfo info : result) {
				// A new run starts when the source changes, except that a null and an empty source
				// count as the same; e.g. sorted sources A, A, B, null, '' give a group A of two,
				// B of one and one 'other' group of two.
				if(lastInfo != null && minuteCategory != null){
					if((info.source == null || !info.source.equals(lastInfo.source))//来源不一致
							&& (!TextUtils.isEmpty(info.source) || !TextUtils.isEmpty(lastInfo.source))
									){
						categorys.add(minuteCategory);
						minuteCategory = null;
					}
				}
				if(minuteCategory == null){
					minuteCategory = new VideoCategory();
					// Ids are numbered from 0 in run order; only this case assigns ids inside
					// groupVideos.
					minuteCategory.id = minuteCategoryId++;
					minuteCategory.videoList = new ArrayList<VideoInfo>();
				}
				
				// The first video of a run names the group: its source, or the localized 'other'
				// label when the source is empty.
				if(TextUtils.isEmpty(minuteCategory.name)){
					if (TextUtils.isEmpty(info.source)) {
						minuteCategory.name = ApkFileUtils.getString(context, "clear_sdk_other", "other");
					}else {
						minuteCategory.name = info.source;
					}
				}
				minuteCategory.videoList.add(info);
				lastInfo = info;
			}
			// Flushes the last run, which the loop never adds itself; an empty input leaves it
			// null and adds no group.
			if(minuteCategory != null && minuteCategory.videoList.size() > 0){
				categorys.add(minuteCategory);
			}
			break;
		}
		return categorys;
	}

	/**
	 * Returns null when the file is missing or anything fails, including content that is not a
	 * JSON object, and an empty record when the file is empty. Each key that is present is copied
	 * into the field the lines below assign it to; absent keys leave that field as constructed.
	 */
	public static VideoInfoRecord loadVideoMeta(Context context, String path) {
		VideoInfoRecord innerMeta = null;
		try{
			File cache = new File(path);
			if(!cache.exists()){
				return innerMeta;
			}
			// The stream is closed by readStreamAsString.
			InputStream stream = new FileInputStream(cache);
			innerMeta = new VideoInfoRecord();
			String jsonStr = readStreamAsString(context, stream);
			if(!TextUtils.isEmpty(jsonStr)){
				JSONObject meta = (JSONObject) new JSONTokener(jsonStr).nextValue();
				if(meta.has("playTime")){
					innerMeta.size = meta.getLong("playTime");
				}
				if(meta.has("segcount")){
					innerMeta.type = meta.getInt("segcount");
				}
				if(meta.has("title")){
					innerMeta.path = meta.getString("title");
				}
				if(meta.has("showname")){
					innerMeta.name = meta.getString("showname");
				}
				if(meta.has("size")){
					innerMeta.dateAdded = meta.getLong("size");
				}
				if(meta.has("imgUrl")){
					innerMeta.mimeType = meta.getString("imgUrl");
				}
				if(meta.has("createtime")){
					innerMeta.duration = meta.getLong("createtime");
				}
				if(meta.has("seconds")){
					innerMeta.bucketId = meta.getLong("seconds");
				}
				if(meta.has("vid")){
					innerMeta.album = meta.getString("vid");
				}
			} 
			return innerMeta;
		}catch (JSONException e) {
			
		}catch (Exception e) {
			
		}
		return null;
	}
	
	/**
	 * Buffers the whole stream in 1024-byte reads and decodes UTF-8 only once at the end, so a
	 * multi-byte character split across reads still decodes correctly. Returns null for a null
	 * stream or on any read error, and closes the stream in finally.
	 */
	public static String readStreamAsString(Context context,InputStream inputStream) {
		String result = null;
		if (inputStream != null) {
			ByteArrayOutputStream bos = null;
			try {
				bos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int read = -1;
				while ((read = inputStream.read(buf)) != -1) {
					bos.write(buf, 0, read);
				}
				result = new String(bos.toByteArray(), "utf-8");
			} catch (FileNotFoundException e) {

			} catch (Exception e) {
			} finally {
				try {
					if (bos != null) {
						bos.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (Exception e2) {

				}
			}
		}
		return result;
	}
	
	/**
	 * May return null as well as an empty string, since MediaMetadataRetriever returns null when
	 * the file has no title.
	 */
	public static String getVideoTitle(String path){
		String videoTitle = "";
		try {
			videoTitle = extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_TITLE);
		} catch (Exception e) {
			
		}
		return videoTitle;
	}
	
	/**
	 * The duration metadata is a millisecond count as text; missing or unparsable values give 0.
	 */
	public static long getVideoDuration(String path){
		long videoDuration = 0;
		try {
			String duration = extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
			if(!TextUtils.isEmpty(duration)){
				videoDuration = Long.parseLong(duration);
			}
		} catch (Exception e) {
			
		}
		return videoDuration;
	}
	
	/**
	 * Returns empty text when the file can't be opened, null when it opens but lacks the key, and
	 * releases the retriever whenever one was created.
	 */
	public static String extractMetadata(String filepath, int keyCode){
		String result = "";
        MediaMetadataRetriever mmr = null;
        try {
        	mmr = new MediaMetadataRetriever();
			mmr.setDataSource(filepath);
			result = mmr.extractMetadata(keyCode);
		} catch (Exception e) {
		} finally {
			if (mmr != null) {
				try {
					mmr.release();
				} catch (Exception e) {
				}
			}
		}
        return result;
	}
	
	/**
	 * Cuts at the last dot, so clip.final.mp4 becomes clip.final and a name without a dot is
	 * returned as is; null and empty input come back unchanged.
	 */
	public static String stripExtension(String str){
		if(!TextUtils.isEmpty(str)){
			int lastIndexOf = str.lastIndexOf(".");
			if(lastIndexOf >= 0){
				str = str.substring(0, lastIndexOf);
			}
		}
		return str;
	}
	
	public static String unescapeUnicode(String theString) {
		if (TextUtils.isEmpty(theString)) {
			return "";
		}
		int len = theString.length();
		StringBuilder outBuffer = new StringBuilder(len);
		try {
			for (int x = 0; x < len;) {
				char aChar = theString.charAt(x++);
				if (aChar == '\\') {
					aChar = theString.charAt(x++);
					if (aChar == 'u') {
						// Read the xxxx
						int value = 0;
						for (int i = 0; i < 4; i++) {
							aChar = theString.charAt(x++);
							switch (aChar) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								value = (value << 4) + aChar - '0';
								break;
							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f':
								value = (value << 4) + 10 + aChar - 'a';
								break;
							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F':
								value = (value << 4) + 10 + aChar - 'A';
								break;
							default:
								throw new IllegalArgumentException(
										"Malformed   \\uxxxx   encoding.");
							}

						}
						outBuffer.append((char) value);
					} else {
						if (aChar == 't')
							aChar = '\t';
						else if (aChar == 'r')
							aChar = '\r';
						else if (aChar == 'n')
							aChar = '\n';
						else if (aChar == 'f')
							aChar = '\f';
						outBuffer.append(aChar);
					}
				} else
					outBuffer.append(aChar);
			}
		}catch (Throwable e) {
		}
		return outBuffer.toString();
	}
}
