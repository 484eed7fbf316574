/*
 * Lays out a set of pool images as a collage inside a padded rectangle by building a binary tree
 * of boxes. layout wraps each image at its maximum size, then builds four candidate trees through
 * bricLayoutFitPics. bricLayout halves the image list recursively, alternating split direction per
 * level, and bricLayoutScaleBox pushes a target width or height down a tree. The candidate whose
 * aspect ratio is closest to the area's wins, and bricLayoutCreateList walks it to give each image
 * its scaled size and absolute position. All candidates share and mutate the same Image objects.
 */
package com.obvibex.libs.core.model.collage;

import com.obvibex.libs.core.datamodel.PoolImage;

import java.util.ArrayList;
import java.util.List;

public class Bric {

	/**
	 * One collage image: width and height hold its maximum size, totalWidth and totalHeight its
	 * working size inside a tree, and the scaled and absolute fields its final placement.
	 */
	public static class Image {
		public PoolImage poolImage;
		public int width;
		public int height;
		/**
		 * Reset to width and height before every tree is built, since each candidate rescales
		 * them.
		 */
		public int totalWidth;
		public int totalHeight;
		public int absoluteLeft;    //w.r.t. total placement canvas
		public int absoluteTop;     //w.r.t. total placement canvas
		public int scaledWidth;
		public int scaledHeight;
	}

	public enum Layout {
		VERTICAL, HORIZONTAL;

		/**
		 * Used to alternate the split direction at each level of the tree.
		 */
		public Layout getOther() {
			return this == VERTICAL ? HORIZONTAL : VERTICAL;
		}
	}

	/**
	 * A tree node: an IMAGE leaf carries an image, a BOX node splits into first and second along
	 * layout; totalWidth and totalHeight are its size before the final scaling factor is applied.
	 */
	public static class Box {
		public enum Type {BOX, IMAGE}

		public Type type;
		public Image image;
		public Layout layout;
		public Layout parentLayout;
		public Box first;
		public Box second;
		public int totalWidth;
		public int totalHeight;
		/**
		 * Refreshed from the parent and sibling after every build or rescale of a split.
		 */
		public int parentTotalWidth;
		public int parentTotalHeight;
		public int siblingTotalWidth;
		public int siblingTotalHeight;
		public boolean pixelCheck;
	}

	/**
	 * A fitting target with one of width or height set and the other null; with both null a leaf
	 * keeps its size.
	 */
	public static class Dimensions {
		public Integer width = null;
		public Integer height = null;
		private Dimensions() {
		}
	}

	/**
	 * Taken twice off the padded size and off each image's scaled size, and added with SPACING to
	 * each image's offset.
	 */
	private static final int BORDER = 6;
	private static final int SPACING = 6;

	/**
	 * Depth-first walk that appends leaves in input order, since bricLayout splits lists without
	 * reordering. A leaf of totalWidth 400 at scaling 0.5 gets 400*0.5 - 12 = 188 wide.
	 */
	private static List<Image> bricLayoutCreateList(Box box, List<Image> images, int offsetY, int offsetX,
	                                                double scaling) {
		if (box.type == Box.Type.IMAGE) {
			Bric.Image image = box.image;
			image.scaledWidth = (int) Math.round(box.totalWidth * scaling - 2 * BORDER);
			image.scaledHeight = (int) Math.round(box.totalHeight * scaling - 2 * BORDER);
			image.absoluteLeft = offsetX + BORDER + SPACING;
			image.absoluteTop = offsetY + BORDER + SPACING;
			images.add(image);
		} else if (box.layout == Bric.Layout.HORIZONTAL) {
			images = bricLayoutCreateList(box.first, images, offsetY, offsetX, scaling);
			// The second child starts where the first ends in scaled units, so the two sit side by
			// side.
			offsetX += (int) Math.round(box.first.totalWidth * scaling);
			images = bricLayoutCreateList(box.second, images, offsetY, offsetX, scaling);
		} else {
			images = bricLayoutCreateList(box.first, images, offsetY, offsetX, scaling);
			// For vertical stacking the second child starts below the first.
			offsetY += (int) Math.round(box.first.totalHeight * scaling);
			images = bricLayoutCreateList(box.second, images, offsetY, offsetX, scaling);
		}
		return images;
	}

	/**
	 * Builds a tree over images; one image gives a leaf copying its working size, and an empty
	 * list gives a box with no type or children.
	 */
	private static Box bricLayout(List<Image> images, Layout parentLayout) {
		Box box = new Box();
		int size = images.size();
		if (size >= 2) {
			// The first half is the smaller on odd sizes: 5 images split into 2 and 3.
			List<Image> tmpImageArray1 = images.subList(0, size / 2);
			List<Image> tmpImageArray2 = images.subList(size / 2, size);
			box.type = Box.Type.BOX;
			// Each node splits opposite to its parent, so directions alternate down the tree.
			box.layout = parentLayout.getOther();
			box.first = bricLayout(tmpImageArray1, box.layout);
			box.second = bricLayout(tmpImageArray2, box.layout);
			box.first.parentLayout = box.layout;
			box.second.parentLayout = box.layout;
			box.first.pixelCheck = false;
			box.second.pixelCheck = true;
			Bric.Dimensions dimensions = new Dimensions();
			// Keyed on parentLayout, so HORIZONTAL here means this node stacks vertically: the
			// second child is scaled to the first's width and heights add, e.g. first 400x300 and
			// second 200x200 give a second of 400x400 and a node of 400x700. Otherwise the second
			// matches the first's height and widths add.
			if (parentLayout == Layout.HORIZONTAL) {
				dimensions.width = box.first.totalWidth;
				dimensions.height = null;
			} else {
				dimensions.width = null;
				dimensions.height = box.first.totalHeight;
			}
			box.second = bricLayoutScaleBox(box.second, dimensions);
			if (parentLayout == Layout.HORIZONTAL) {
				box.totalHeight = box.first.totalHeight + box.second.totalHeight;
				box.totalWidth = box.first.totalWidth;
			} else {
				box.totalWidth = box.first.totalWidth + box.second.totalWidth;
				box.totalHeight = box.first.totalHeight;
			}
			box.first.parentTotalWidth = box.totalWidth;
			box.first.parentTotalHeight = box.totalHeight;
			box.second.parentTotalWidth = box.totalWidth;
			box.second.parentTotalHeight = box.totalHeight;
			box.first.siblingTotalWidth = box.second.totalWidth;
			box.first.siblingTotalHeight = box.second.totalHeight;
			box.second.siblingTotalWidth = box.first.totalWidth;
			box.second.siblingTotalHeight = box.first.totalHeight;
		} else if (size == 1) {
			box.type = Box.Type.IMAGE;
			Image image = images.get(size - 1);
			box.image = image;
			box.totalWidth = image.totalWidth;
			box.totalHeight = image.totalHeight;
		}
		return box;
	}

	/**
	 * Resets every image's working size, then builds a tree with the given starting direction and
	 * fits it to whichever target is non-null.
	 */
	private static Box bricLayoutFitPics(List<Image> images, Layout layout, Integer width, Integer height) {
		Dimensions dimensions = new Dimensions();
		dimensions.width = width;
		dimensions.height = height;
		for (Image image : images) {
			image.totalWidth = image.width;
			image.totalHeight = image.height;
		}
		Box box = bricLayout(images, layout);
		return bricLayoutScaleBox(box, dimensions);
	}

	/**
	 * Recursively resizes a tree to a target width or height, keeping aspect ratios, and returns
	 * the same box with updated totals.
	 */
	private static Box bricLayoutScaleBox(Box box, Dimensions dimensions) {
		if (box.type == Box.Type.IMAGE) {
			if (dimensions.width != null) {
				// A 400x300 leaf fitted to width 200 becomes 200x150.
				box.totalHeight = (int) Math.round((double) dimensions.width / box.totalWidth * box.totalHeight);
				box.totalWidth = dimensions.width;
			} else if (dimensions.height != null) {
				box.totalWidth = (int) Math.round((double) dimensions.height / box.totalHeight * box.totalWidth);
				box.totalHeight = dimensions.height;
			}
		} else {
			Dimensions dim1 = new Dimensions();
			Dimensions dim2 = new Dimensions();
			// With width fixed, a vertical stack gives both children the full width and a
			// horizontal row splits it by their current widths, e.g. 300 and 100 sharing 200 get
			// 150 and 50.
			if (dimensions.width != null) {
				if (box.layout == Layout.VERTICAL) {
					dim1 = dim2 = dimensions;
				} else if (box.layout == Layout.HORIZONTAL) {
					// Each share is rounded separately, so the two can sum to one more than the
					// target.
					dim1.width = (int) Math.round((double) box.first.totalWidth / (box.first.totalWidth + box.second
							.totalWidth) * dimensions.width);
					dim1.height = null;
					dim2.width = (int) Math.round((double) box.second.totalWidth / (box.first.totalWidth + box.second
							.totalWidth) * dimensions.width);
					dim2.height = null;
				}
			} else if (dimensions.height != null) {
				// The mirror case: a vertical stack splits the height proportionally and a
				// horizontal row gives both children the full height.
				if (box.layout == Layout.VERTICAL) {
					dim1.width = null;
					dim1.height = (int) Math.round((double) box.first.totalHeight / (box.first.totalHeight + box
							.second.totalHeight) * dimensions.height);
					dim2.width = null;
					dim2.height = (int) Math.round((double) box.second.totalHeight / (box.first.totalHeight + box
							.second.totalHeight) * dimensions.height);
				} else if (box.layout == Layout.HORIZONTAL) {
					dim1 = dim2 = dimensions;
				}
			}
			box.first = bricLayoutScaleBox(box.first, dim1);
			box.second = bricLayoutScaleBox(box.second, dim2);
			// Totals follow the first child along the shared edge and add along the split.
			if (box.layout == Layout.VERTICAL) {
				box.totalHeight = box.first.totalHeight + box.second.totalHeight;
				box.totalWidth = box.first.totalWidth;
			} else if (box.layout == Layout.HORIZONTAL) {
				box.totalWidth = box.first.totalWidth + box.second.totalWidth;
				box.totalHeight = box.first.totalHeight;
			}
			box.first.parentTotalWidth = box.totalWidth;
			box.first.parentTotalHeight = box.totalHeight;
			box.second.parentTotalWidth = box.totalWidth;
			box.second.parentTotalHeight = box.totalHeight;
			box.first.siblingTotalWidth = box.second.totalWidth;
			box.first.siblingTotalHeight = box.second.totalHeight;
			box.second.siblingTotalWidth = box.first.totalWidth;
			box.second.siblingTotalHeight = box.first.totalHeight;
		}
		return box;
	}

	/**
	 * Returns the pool images in input order with scaled size and absolute position set.
	 */
	public static List<Bric.Image> layout(List<PoolImage> poolImages, int paddedWidth, int paddedHeight, int paddedTop, int paddedLeft) {
		paddedWidth -= 2 * BORDER;
		paddedHeight -= 2 * BORDER;

		List<Image> images = new ArrayList<>();
		for (PoolImage poolImage : poolImages) {
			int maxWidth = poolImage.getImage().getMaxWidth();
			int maxHeight = poolImage.getImage().getMaxHeight();
			Image image = new Image();
			image.poolImage = poolImage;
			image.width = maxWidth;
			image.height = maxHeight;
			image.totalWidth = image.width;
			image.totalHeight = image.height;
			images.add(image);
		}
		List<Box> boxes = new ArrayList<>();
		// Passing VERTICAL makes the root split horizontally, so these four cover both root
		// directions, each fitted to width and to height.
		boxes.add(bricLayoutFitPics(images, Layout.VERTICAL, paddedWidth, null));
		boxes.add(bricLayoutFitPics(images, Layout.VERTICAL, null, paddedHeight));
		boxes.add(bricLayoutFitPics(images, Layout.HORIZONTAL, paddedWidth, null));
		boxes.add(bricLayoutFitPics(images, Layout.HORIZONTAL, null, paddedHeight));

		// Target aspect is height over width; each candidate scores 1 minus its distance from it,
		// and ties keep the earlier one.
		double shape = (double) paddedHeight / paddedWidth;
		double bestAestethics = 0;
		double bestShape = 0;
		Box bestBox = null;
		for (Bric.Box box : boxes) {
			double s = (double) box.totalHeight / box.totalWidth;
			double a = (1 - Math.abs(s - shape));
			if (bestBox == null || a > bestAestethics) {
				bestAestethics = a;
				bestBox = box;
				bestShape = s;
			}
		}
		if (bestBox == null) {
			throw new RuntimeException("No bric layout to evaluate");
		}
		double scaling;
		// A candidate no taller in shape than the area fills the width and is centered vertically,
		// else it fills the height. E.g. area 600x400, candidate 1200x600: scaling 0.5, top moves
		// down by 200 - 150 = 50.
		if (bestShape <= shape) {
			scaling = (double) paddedWidth / bestBox.totalWidth;
			paddedTop += (int) Math.round(paddedHeight / 2.0 - bestBox.totalHeight * scaling / 2);
		} else {
			scaling = (double) paddedHeight / bestBox.totalHeight;
			paddedLeft += (int) Math.round(paddedWidth / 2.0 - bestBox.totalWidth * scaling / 2);
		}
		return bricLayoutCreateList(bestBox, new ArrayList<Bric.Image>(), paddedTop, paddedLeft, scaling);
	}

}
