/*
 * Adapter that binds a list of JunkGroup objects to an ExpandableListView. Group rows show the
 * group name, its summed size and an up or down arrow. Child rows use one of two layouts, picked
 * by getChildType. Each row's views are cached in a holder stored in the view's tag, so a child
 * must get the same type every time it is bound, or a recycled holder would lack the views the
 * binding code uses. The groups list is the caller's list, held by reference, and removeEmptyItems
 * prunes it in place before notifying the view.
 */
package com.bp.clean.junkclean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bp.applist.ActivityNavigator;
import com.bp.clean.model.AppJunkItem;
import com.bp.clean.model.CacheItem;
import com.bp.clean.model.CheckableJunkItem;
import com.bp.clean.model.JunkChild;
import com.bp.clean.model.JunkFileItem;
import com.bp.clean.model.JunkGroup;
import com.bp.clean.model.JunkPackageItem;
import com.bp.util2.SizeFormatter;

import java.util.Iterator;
import java.util.List;

import live.wallpaper.t910000812.R;

public class JunkListAdapter extends BaseExpandableListAdapter {

	private Activity activity;

	/**
	 * Two child view types, matching the two layouts inflated in getChildView; the list keeps
	 * recycled child views apart by type using this count.
	 */
	private final int TYPE_COUNT = 2;

	/**
	 * Type 0: the junk_item_child layout, used for every child that is not a CacheItem.
	 */
	private final int TYPE_NORMAL = 0;

	/**
	 * Type 1: the junk_item_three_level layout, used for CacheItem children.
	 */
	private final int TYPE_THREE_LEVEL = 1;
	
	/**
	 * Cached views of one group row, stored in that row's tag.
	 */
	@SuppressLint("NewApi")
	static final class GroupViewHolder {

		TextView headerName;

		TextView headerCount;

		ImageView headerIcon;

	}

	/**
	 * Cached views of one child row; only the fields of the inflated layout are set. The normal
	 * layout fills the junk fields and fileSize; the three-level layout fills threeLevelLayout and
	 * the type fields.
	 */
	@SuppressLint("NewApi")
	static final class ChildViewHolder {

		TextView junkName;

		TextView fileSize;

		ImageView junkIcon;

		TextView junkLabel;

		FrameLayout junkSubscript;

		LinearLayout junkLayout;

		LinearLayout threeLevelLayout;

		TextView typeName;

		TextView typeSize;

		ImageView typeIcon;

	}

	private LayoutInflater inflater;

	/**
	 * Shared with other classes in the package and edited in place by removeEmptyItems.
	 */
	List<JunkGroup> groups;

	public JunkListAdapter(Activity activity, List<JunkGroup> groups) {
		this.activity = activity;
		this.groups = groups;
		inflater = LayoutInflater.from(activity.getApplicationContext());
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Unlike getChildrenCount, this does not range-check groupPosition.
		JunkGroup group = groups.get(groupPosition);
		JunkChild junkChild = null;
		// Returns null for a null group or a null or empty child list; otherwise childPosition
		// must be in range.
		if (group != null && group.getChildren() != null && !group.getChildren().isEmpty()) {
			junkChild = group.getChildren().get(childPosition);
		}
		return junkChild;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which fits hasStableIds returning false.
		return childPosition;
	}

	@Override
	public int getChildTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		List<JunkChild> child = null;
		// An invalid group index leaves child null, so the row falls back to type 0.
		if (groups != null && groupPosition < groups.size()
				&& groupPosition > -1) {
			child = groups.get(groupPosition).getChildren();
		}
		// Example: a group whose children are [AppJunkItem, CacheItem] gives type 0 for position 0
		// and type 1 for position 1.
		if (child != null && child.size() > 0
				&& child.get(childPosition) instanceof CacheItem) {
			return TYPE_THREE_LEVEL;
		} else {
			return TYPE_NORMAL;
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View view = null;
		ChildViewHolder childViewHolder = null;
		JunkChild child = (JunkChild) getChild(groupPosition, childPosition);
		// A missing child yields no view at all.
		if (child == null) {
			return null;
		}
		int type = getChildType(groupPosition, childPosition);
		// A fresh row gets a new holder, and its layout is chosen from the type computed above.
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			switch (type) {
			case TYPE_NORMAL:
				view = inflater.inflate(R.layout.junk_item_child, null);
				childViewHolder.junkName = (TextView) view
						.findViewById(R.id.junk_name);
				childViewHolder.junkLabel = (TextView) view
						.findViewById(R.id.junk_label);
				childViewHolder.fileSize = (TextView) view
						.findViewById(R.id.file_size);
				childViewHolder.junkIcon = (ImageView) view
						.findViewById(R.id.junk_icon);
				childViewHolder.junkSubscript = (FrameLayout) view
						.findViewById(R.id.junk_child_subscript);
				childViewHolder.junkLayout = (LinearLayout) view
						.findViewById(R.id.junk_layout);
				break;
			case TYPE_THREE_LEVEL:
				// This layout is inflated through a new inflater from the application context
				// instead of the field, which uses the same context.
				view = LayoutInflater
						.from(activity.getApplicationContext())
						.inflate(R.layout.junk_item_three_level, null);
				childViewHolder.threeLevelLayout = (LinearLayout) view
						.findViewById(R.id.ll_three);
				childViewHolder.typeName = (TextView) view
						.findViewById(R.id.cache_type_name);
				childViewHolder.typeSize = (TextView) view
						.findViewById(R.id.cache_type_size);
				childViewHolder.typeIcon = (ImageView) view
						.findViewById(R.id.cache_type_icon);
				break;
			default:
				break;
			}
			// Tagging the holder lets later calls that pass this view as convertView skip the
			// findViewById lookups.
			if (view != null) {
				view.setTag(childViewHolder);
			}
		} else {
			view = convertView;
			// For a reused row the holder is taken to match the current type, because the list
			// hands back only views of the same type.
			childViewHolder = (ChildViewHolder) view.getTag();
		}
		// The four item kinds share the normal-layout fields, while a CacheItem uses the
		// three-level fields.
		if ((child instanceof AppJunkItem) || (child instanceof JunkFileItem)
				|| (child instanceof JunkPackageItem || (child instanceof CheckableJunkItem))) {
			childViewHolder.junkName.setText(child.name);
			childViewHolder.fileSize.setText(SizeFormatter.format(child.size));
			// Clears a click listener left from the row's previous binding; only AppJunkItem sets
			// a new one below.
			childViewHolder.junkLayout.setOnClickListener(null);
			if (child instanceof AppJunkItem) {
				AppJunkItem appJunkItem = (AppJunkItem) child;
				if (!appJunkItem.hideSubscript) {
					childViewHolder.junkSubscript.setVisibility(View.VISIBLE);
				} else {
					childViewHolder.junkSubscript.setVisibility(View.GONE);
				}
				// For the system-cache package the long-click listener is cleared; other packages
				// have the size text set again, with the same value as above.
				if ("com.android.system.cache".equals(appJunkItem.packageName)) {
					childViewHolder.junkLayout.setOnLongClickListener(null);
				} else {
					childViewHolder.fileSize.setText(SizeFormatter.format(child.size));
				}
				// System cache and "adsdk" use fixed drawables; any other package shows the item's
				// own icon, falling back to icon_file when it is null.
				if ("com.android.system.cache".equals(appJunkItem.packageName)) {
					childViewHolder.junkIcon.setImageResource(R.drawable.system_cache_icon);
				}else if("adsdk".equals(appJunkItem.packageName)){
					childViewHolder.junkIcon.setImageResource(R.drawable.icon_file);
				} else {
					Drawable drawable = appJunkItem.icon;
					if (drawable == null) {
						childViewHolder.junkIcon.setImageResource(R.drawable.icon_file);
					} else {
						childViewHolder.junkIcon.setImageDrawable(drawable);
					}
				}
				// The listener carries the item and its group and child positions.
				childViewHolder.junkLayout.setOnClickListener(createChildClickListener(appJunkItem, groupPosition, childPosition));
			} else if (child instanceof JunkFileItem) { 
				JunkFileItem fileItem = (JunkFileItem) child;
					childViewHolder.junkIcon.setImageResource(R.drawable.icon_file);
				
				childViewHolder.junkSubscript.setVisibility(View.GONE);
			} else if (child instanceof JunkPackageItem) {
				childViewHolder.junkSubscript.setVisibility(View.GONE);
				JunkPackageItem junkPackageItem = (JunkPackageItem) child;
				Drawable drawable = junkPackageItem.apkIcon;
				if (drawable == null) {
					childViewHolder.junkIcon.setImageResource(R.drawable.robot);
				} else {
					childViewHolder.junkIcon.setImageDrawable(drawable);
				}
				String apkPath = junkPackageItem.apkPath;
				int rank = junkPackageItem.rank;
				long gap = System.currentTimeMillis() - junkPackageItem.lastModified;
				if (gap < 24 * 60 * 60 * 1000 || rank == 0 || rank == 1 || rank == 2) {

				}
			}else if(child instanceof CheckableJunkItem){
				CheckableJunkItem checkableJunkChild=(CheckableJunkItem)child;
				childViewHolder.junkSubscript.setVisibility(View.GONE);
				// cleanType 0 and 1 pick the label text; any other value leaves whatever text a
				// recycled row already showed.
				if(checkableJunkChild.getAppInfo().cleanType==0){
					childViewHolder.junkLabel.setText(R.string.system_app_enable_clean);
				}else if(checkableJunkChild.getAppInfo().cleanType==1){
					childViewHolder.junkLabel.setText(R.string.use_app_suggest_clean);
				}
				Drawable drawable = checkableJunkChild.icon;
				if (drawable == null) {
					childViewHolder.junkIcon.setImageResource(R.drawable.robot);
				} else {
					childViewHolder.junkIcon.setImageDrawable(drawable);
				}
				
			}
		} else if (child instanceof CacheItem) {
			CacheItem cacheItem = (CacheItem) child;
			childViewHolder.typeName.setText(cacheItem.name);
			childViewHolder.typeSize.setText(SizeFormatter
					.format(cacheItem.size));
			// For cacheType 0 the listeners are cleared and the item's icon is shown, with robot
			// as the fallback; other cache types show the fixed cache logo and leave the listeners
			// as they were.
			if (cacheItem.cacheType == 0) {
				childViewHolder.threeLevelLayout.setOnClickListener(null);
				childViewHolder.threeLevelLayout.setOnLongClickListener(null);
				Drawable drawable = cacheItem.icon;
				if (drawable == null) {
					childViewHolder.typeIcon
							.setImageResource(R.drawable.robot);
				} else {
					childViewHolder.typeIcon.setImageDrawable(drawable);
				}
			} else {
				childViewHolder.typeIcon
						.setImageResource(R.drawable.junk_app_logo_cache);
			}
		}
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// -1 is handled directly; any other bad index throws inside the try and is logged,
		// returning 0.
		if (groupPosition == -1) {
			return 0;
		}

		try {
			if (groups == null || groups.size() == 0
					|| groups.get(groupPosition).getChildren() == null
					|| groups.get(groupPosition).getChildren().size() == 0) {
				return 0;
			}
		} catch (Exception e) {
			Log.i("dbg", e.toString());
			return 0;
		}

		return groups.get(groupPosition).getChildren().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (groups == null) {
			return null;
		}
		// An out-of-range position throws here.
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		if (groups == null) {
			return 0;
		}
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = convertView;
		GroupViewHolder groupViewHolder;
		// Any exception while binding is printed, and view keeps whatever was assigned before the
		// failure: the convertView, which may be null, or the newly inflated row.
		try {
			JunkGroup group = groups.get(groupPosition);
			if (convertView == null) {
				groupViewHolder = new GroupViewHolder();
				view = inflater.inflate(R.layout.junk_item_group, null);
				groupViewHolder.headerName = (TextView) view
						.findViewById(R.id.header_name);
				groupViewHolder.headerCount = (TextView) view
						.findViewById(R.id.header_count);
				groupViewHolder.headerIcon = (ImageView) view
						.findViewById(R.id.header_icon);
				view.setTag(groupViewHolder);
			} else {
				view = convertView;
				groupViewHolder = (GroupViewHolder) view.getTag();
			}
			groupViewHolder.headerName.setText(group.getName());
			long totalSize = group.getTotalSize();
			String sizes = SizeFormatter.format(totalSize);
			groupViewHolder.headerCount.setText(sizes);
			// The arrow reflects the expanded state that the list passes in on each bind.
			if (isExpanded) {
				groupViewHolder.headerIcon
						.setImageResource(R.drawable.junk_group_arrow_up);
			} else {
				groupViewHolder.headerIcon
						.setImageResource(R.drawable.junk_group_arrow_down);
			}
			computeGroupType(group);
			
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		if (view != null) {
			// The first group has no top padding, while later groups get 5dp, which spaces the
			// group rows apart.
			if (groupPosition == 0) {
				view.setPadding(0, 0, 0, 0);
			} else {
				view.setPadding(0, ActivityNavigator.dp2px(5.0F), 0, 0);
			}
		}
		return view;
	}

	private View.OnClickListener createChildClickListener(AppJunkItem junkChild,int groupPos, int childPos) {
		return new ChildClickListener(this,groupPos, childPos, junkChild);
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * When isRemove is true, this drops groups with a null or empty child list. In each remaining
	 * group it also removes the first AppJunkItem that has no cacheItems.
	 */
	public void removeEmptyItems(boolean isRemove) {
		if (isRemove) {
			Iterator<JunkGroup> jGroupIterator = groups.iterator();
			while (jGroupIterator.hasNext()) {
				JunkGroup junkGroup = jGroupIterator.next();
				if (junkGroup.getChildren() == null
						|| junkGroup.getChildren().size() == 0) {
					jGroupIterator.remove();
				} else {
					List<JunkChild> junkChildren = junkGroup.getChildren();
					for (JunkChild junkChild : junkChildren) {
						if (junkChild instanceof AppJunkItem) {
							AppJunkItem item = (AppJunkItem) junkChild;
							if (item.cacheItems == null || item.cacheItems.size() == 0) {
								// The break is needed because the for-each loop would otherwise
								// keep stepping through a list changed under its iterator, so at
								// most one item per group goes per call.
								junkChildren.remove(junkChild);
								break;
							}
						}

					}
				}
			}
		}
		// Notifies the view even when isRemove is false, so a call with false simply refreshes it.
		this.notifyDataSetChanged();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable; clicks are handled by listeners set on the inner layouts
		// instead.
		return false;
	}

	/**
	 * Returns 1 if every child has type 1, and 0 if every child has type 0. It returns 2 if the
	 * types are mixed or the first child has type 2. It also returns 0 for a null or empty list,
	 * or when the first child's type is outside 0 to 2. For example, types [1,1,0] give 2, and
	 * [0,0] give 0.
	 */
	private int computeGroupType(JunkGroup junkGroup) {
		List<JunkChild> junkChildren = junkGroup.getChildren();
		if (junkChildren != null && junkChildren.size() != 0) {
			JunkChild junkChild = junkChildren.get(0);
			if (1==junkChild.getType()) {
				for (JunkChild child : junkChildren) {
					if(1!=child.getType()){
						return 2;
					}
				}
				return 1;
			}else if(junkChild.getType()==0){
				for(JunkChild child:junkChildren){
					if(child.getType()!=0){
						return 2;
					}
				}
				return 0;
			}else if(2==junkChild.getType()){
				return 2;
			}
		}
		return 0;
	}

}
