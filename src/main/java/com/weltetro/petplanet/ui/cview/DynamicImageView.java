/*
 * Lays out up to nine thumbnails from a picture list as rows of a vertical grid, with a "+N"
 * overlay when more are given. setImgList stores the list and posts the build. getRowCount picks a
 * row pattern, createView adds one horizontal row per pattern row, and getImageViewLayout fills
 * each cell, sized from the width recorded in onMeasure. Each image view's id is its list index,
 * which onClick passes to the item listener as the position. A lone image is sized from its own
 * dimensions in getSingleHeight, which also sets the flag that addLine reads to decide its left
 * margin.
 */
package com.weltetro.petplanet.ui.cview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.utils.DensityUtils;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;
import com.weltetro.petplanet.othermodules.glide.GlideManager;

import java.util.List;

public class DynamicImageView extends LinearLayout implements
		View.OnClickListener {

	/**
	 * Row patterns: each inner array is one row and only its length is read. For example, five
	 * ({{1,2},{1,2,3}}) gives a row of two cells over a row of three.
	 */
	private int[][] one = new int[][]{{1}};
	private int[][] two = new int[][]{{1, 2}};
	private int[][] three = new int[][]{{1, 2, 3}};
	private int[][] four = new int[][]{{1, 2}, {1, 2}};
	private int[][] five = new int[][]{{1, 2}, {1, 2, 3}};
	private int[][] six = new int[][]{{1, 2, 3}, {1, 2, 3}};
	private int[][] seven = new int[][]{{1}, {1, 2, 3}, {1, 2, 3}};
	private int[][] eight = new int[][]{{1, 2}, {1, 2, 3}, {1, 2, 3}};
	private int[][] nine = new int[][]{{1, 2, 3}, {1, 2, 3}, {1, 2, 3}};
	/**
	 * Set by getRowCount before createView runs, and then read by getImageViewId,
	 * getImageViewLayout and addLine.
	 */
	private int[][] currentType;// 当前的排版方式
	/**
	 * Measured width of this view in pixels, zero until the first measure; every cell size is
	 * derived from it.
	 */
	private int screenWidth;
	private final int LINE_DP = 1;// 线条的宽度
	private List<PictureDataBean> imgList;
	private OnItemClickListener onItemClickListener;
    /**
     * Reset to false on each build and set by getSingleHeight; when true, the single image gets no
     * left margin.
     */
    private boolean singleAndNoMargin = false;

	public DynamicImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(VERTICAL);
	}

	public DynamicImageView(Context context) {
		super(context);
		this.setOrientation(VERTICAL);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		screenWidth = this.getMeasuredWidth();
	}

	/**
	 * 获取行数
	 */
	private void getRowCount() {
		// More than nine images still use the nine-cell pattern, and the extra count appears in
		// the overlay on the last cell.
		if (imgList.size() > 9) {
			currentType = nine;
		} else {
			switch (imgList.size()) {
				case 1:
					currentType = one;
					break;
				case 2:
					currentType = two;
					break;
				case 3:
					currentType = three;
					break;
				case 4:
					currentType = four;
					break;
				case 5:
					currentType = five;
					break;
				case 6:
					currentType = six;
					break;
				case 7:
					currentType = seven;
					break;
				case 8:
					currentType = eight;
					break;
				case 9:
					currentType = nine;
					break;
				default:
					currentType = one;
					break;
			}
		}
	}

	public void setImgList(List<PictureDataBean> imgList) {
		this.imgList = imgList;
		// Building is deferred to a later message on the UI thread, so onMeasure has normally
		// recorded screenWidth before cells are sized from it.
		post(new Runnable() {

			@Override
			public void run() {
				startCreateView();
			}
		});
	}


	private void startCreateView() {
		// A null or empty list hides the view instead of building an empty grid.
		if (imgList != null && imgList.size() > 0) {
            singleAndNoMargin = false;
			this.setVisibility(View.VISIBLE);
			// Old rows are removed so that repeated calls replace the grid rather than append to
			// it.
			this.removeAllViews();
			getRowCount();
			createView();
		} else {
			this.setVisibility(View.GONE);
		}
	}

	/**
	 * 创建视图
	 */
	private void createView() {
		// 行
		for (int r = 0; r < currentType.length; r++) {
			// 记录列
			int lineCount = currentType[r].length;
			// 获取线性布局
			LinearLayout linearLayout = getLinearLayout();
			// 列
			for (int l = 0; l < lineCount; l++) {
				FrameLayout imageView = getImageViewLayout(r, l, lineCount);
				linearLayout.addView(imageView);
			}
			this.addView(linearLayout);
		}
	}

	/**
	 * 获取线性布局参数
	 */
	private LinearLayout getLinearLayout() {
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(HORIZONTAL);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return linearLayout;
	}

	/**
	 * 获取ImageView的布局参数
	 */
	private FrameLayout getImageViewLayout(int r, int l, int lineCount) {
		// 声明布局参数
		LinearLayout.LayoutParams params = null;

		FrameLayout frameLayout = new FrameLayout(getContext());

		// 创建ImageView
		ImageView imageView = new ImageView(getContext());
		// The id doubles as the list index used to load the picture and as the position reported
		// on click.
		int imageViewId = getImageViewId(r, l);
		imageView.setId(imageViewId);
		imageView.setOnClickListener(this);

		// Only a one-row, one-cell pattern uses the picture's own proportions. A one-cell row
		// inside a taller pattern, as in seven's first row, is screenWidth wide and half as tall.
		if (currentType.length == 1 && lineCount == 1) {
			// 只有一张图片
			params = getSingleHeight();
		} else if (lineCount == 1) {
			// 同行有一张图
			// 默认显示长方形
			params = new LinearLayout.LayoutParams(screenWidth, screenWidth / 2);
		} else if (lineCount == 2) {
			// Two per row: with screenWidth 1080 and get1dp returning 3, each cell is (1080 - 3 +
			// 1) / 2 = 539 px square.
			params = new LinearLayout.LayoutParams((screenWidth - get1dp() + 1) / 2, (screenWidth - get1dp() + 1) / 2);
		} else if (lineCount == 3) {
			// Three per row, same numbers: (1080 - 6 + 1) / 3 = 358 px square.
			params = new LinearLayout.LayoutParams((screenWidth - get1dp() * 2 + 1) / 3, (screenWidth - get1dp() * 2 + 1) / 3);
		}

		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// This must run after getSingleHeight, because that call sets the singleAndNoMargin flag
		// that addLine reads.
		frameLayout.setLayoutParams(addLine(params, r, l, lineCount));
		// 开始加载图片
		GlideManager.getInstance().loadImage(getContext(), imageView,
				imgList.get(imageView.getId()).getKey(),
				R.drawable.icon_bitmap, R.drawable.icon_bitmap);
		frameLayout.addView(imageView);
		//添加图片标签
		ImageView imageTag = getImageTag(imageViewId);
		if (imageTag != null) {
			frameLayout.addView(imageTag);
		}
		// With 12 pictures, the last cell of the nine pattern (row 2, column 2) shows "+3" on a
		// half-dark layer over the ninth picture.
		if (imgList.size() > 9 && r == 2 && l == 2) {
			TextView textView = new TextView(getContext());
			textView.setText("+" + (imgList.size() - 9));
			textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white));
			textView.setTextSize(24);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_50));
			frameLayout.addView(textView);
		}
		return frameLayout;
	}

	/**
	 * 获取 ImageView Id
	 */
	private int getImageViewId(int r, int l) {
		// Adds the lengths of all rows above r, then the column. In five, row 1 column 2 gives 2 +
		// 2 = 4.
		int id = 0;
		for (int i = 0; i < currentType.length; i++) {
			// 列
			if (r == i) {
				id = id + l;
				break;
			} else if (r > i) {
				id = id + currentType[i].length;
			} else {
				break;
			}
		}
		return id;
	}

	/**
	 * 添加线条
	 */
	private LayoutParams addLine(LayoutParams params, int r, int l, int lineCount) {
		if (currentType.length == 1 && lineCount == 1 && !singleAndNoMargin) {
			params.leftMargin = getLeftMargin();
		}
		// The margins form the dividing lines: a right margin on every cell except the last in its
		// row, and a bottom margin on every row except the last.
		if (l < lineCount - 1) {
			params.rightMargin = get1dp();
		}
		if (r < currentType.length - 1) {
			params.bottomMargin = get1dp();
		}

		return params;
	}

	/**
	 * 获取线条宽度
	 */
	private int get1dp() {
		return DensityUtils.Dp2px(getContext(), LINE_DP);
	}

	/**
	 * 图片左边的边距
	 */
	private int getLeftMargin() {
		return DensityUtils.Dp2px(getContext(), 15);
	}

	@Override
	public void onClick(View v) {
		if (onItemClickListener != null) {
			// The view id is the list index, so position 0 is the first picture.
			onItemClickListener.onItemClick(v, v.getId());
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}

	private ImageView getImageTag(int position) {
		if (imgList != null && imgList.size() > 0) {
			float imgWidth = imgList.get(position).getWidth();
			float imgHeight = imgList.get(position).getHeight();
			// A picture more than three times taller than wide, such as 300x1000, gets the long
			// tag. The gif tag is checked only when that test fails, so a long gif shows only the
			// long tag; a zero width or height skips the long test.
			if (imgWidth > 0 && imgHeight > 0 && imgHeight / imgWidth > 3) {
				//是否长图
				return getImage(1);

			} else if (imgList.get(position).getFormat() == 3) {
				//是否gif
				return getImage(2);
			}
		}
		return null;
	}

	private ImageView getImage(int type) {
		// -2 is WRAP_CONTENT for both sizes. With only horizontal gravity set, the tag sits at the
		// top right of its cell.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
		layoutParams.gravity = Gravity.RIGHT;
		ImageView img = new ImageView(getContext());
		img.setLayoutParams(layoutParams);
		if (type == 1) {
			img.setImageResource(R.drawable.post_img_long_sign);
		} else if (type == 2) {
			img.setImageResource(R.drawable.post_img_gif_sign);
		}
		return img;
	}

	/**
	 * 只有一张图时的布局参数
	 */
	private LayoutParams getSingleHeight() {
		int maxHeight = screenWidth / 3;
		int width = screenWidth, height = screenWidth;
		if (imgList != null && imgList.size() > 0) {
			float imgWidth = imgList.get(0).getWidth();
			float imgHeight = imgList.get(0).getHeight();
			// An unknown size (zero or negative) falls back to a screenWidth square with no left
			// margin.
			if (imgWidth <= 0 || imgHeight <= 0) {
                singleAndNoMargin = true;
				return new LayoutParams(width, height);
			}
			float proportion1, proportion2;//比例
			// Square case, with screenWidth 900 and maxHeight 300: a 500 px picture stays 500x500,
			// a 2000 px one shrinks to 900x900, and a 100 px one grows to 300x300.
			if (imgWidth == imgHeight) {
				//1:1
                singleAndNoMargin = true;
				if (imgWidth > maxHeight) {//超过maxHeight
					if (imgWidth > width) {//最大为 width
						width = (int) width;
					} else {
						width = (int) imgWidth;
					}
				} else {
					width = maxHeight;
				}
				height = width;
			} else if (imgWidth > imgHeight) {
				//imgWidth>:imgHeight
				if (imgWidth > maxHeight) {//超过maxHeight
					// 依据宽度填满
					if (imgWidth > width) {
						//依据宽度缩小至 width
						singleAndNoMargin = true;
						// Wider than the view: 1200x600 with screenWidth 900 scales by 0.75 to
						// 900x450. The height is raised to at least maxHeight, and the left margin
						// is dropped.
						proportion1 = width / imgWidth;
						height = (int) (imgHeight * proportion1);
                        if (height < maxHeight) {
							// 达到maxHeight
                            height = maxHeight;
                        }
					} else {
						// Between maxHeight and screenWidth wide, the picture keeps its own pixel
						// size; for example, 600x400 stays 600x400.
						width = (int) imgWidth;
						height = (int) imgHeight;
					}
				} else {
					//依据maxHeight放大
					proportion1 = maxHeight / imgHeight;
					// A small landscape picture is scaled so its height reaches maxHeight: 200x100
					// gives a factor of 3, so 600x300. A width past screenWidth is capped there.
					height = (int) (imgHeight * proportion1);
					proportion2 = proportion1 * imgWidth;
					if (proportion2 > width) {
						//达到 screenWidth
                        singleAndNoMargin = true;
						width = (int) (width);
					} else {
						width = (int) proportion2;
					}
				}
			} else {
				//imgHeight>:imgWidth
				if (imgHeight > maxHeight) {//超过maxHeight
					// 依据高度填满
					if (imgHeight > width) {
						//依据高度缩小至width
						proportion1 = width / imgHeight;
						// Taller than screenWidth: 400x1000 with screenWidth 900 scales by 0.9 to
						// 360x900, with the width raised to at least maxHeight.
						height = width;
						width = (int) (imgWidth * proportion1);
						if (width < maxHeight) {
							width = maxHeight;
						}
					} else {
						width = (int) imgWidth;
						height = (int) imgHeight;
					}
				} else {
					//依据maxHeight放大
					proportion1 = maxHeight / imgWidth;
					// A small portrait picture is scaled so its width reaches maxHeight: 100x200
					// gives 300x600, with the height capped at screenWidth.
					proportion2 = proportion1 * imgHeight;
					if (proportion2 > width) {
						//高度最大为 width
						height = width;
					} else {
						height = (int) proportion2;
					}
					width = (int) (imgWidth * proportion1);
				}
			}
		} else {
            // With no picture data, the default screenWidth square is used, also with no left
            // margin.
            singleAndNoMargin = true;
        }
		return new LayoutParams(width, height);
	}
}
