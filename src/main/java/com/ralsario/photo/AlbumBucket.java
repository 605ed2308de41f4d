/*
 * Holder for one album folder. The fields are final, but the paths list is stored as passed in, so
 * the caller can still change its contents.
 */
package com.ralsario.photo;

import java.util.List;

/**
 * 相册目录: 目录名、封面图片路径和目录内的全部图片路径
 */
class AlbumBucket {
	final String name;
	final String coverPath;
	final List<String> paths;

	AlbumBucket(String name, String coverPath, List<String> paths) {
		this.name = name;
		this.coverPath = coverPath;
		this.paths = paths;
	}
}
