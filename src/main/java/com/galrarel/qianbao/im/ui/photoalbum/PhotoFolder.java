/*
 * Describes one image folder: its id, name, image count, and one image's id and path. Equality and
 * hash code use only folderId. Two entries with the same id therefore match in lists and hash sets
 * even if their names or counts differ, and a null id equals only another null id.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

final class PhotoFolder
{
	/**图片所在的文件夹ID*/
    public String folderId;
    /**图片文件夹的路径*/
    public String folderName;
    /**每个文件夹下图片的数量*/
    public int count;
   
    public String imageId;
    
    public String imagePath;
	public PhotoFolder()
	{
		
	}

	public PhotoFolder(String folderId, String folderName, int count, String imageId,
			String imagePath)
	{
		this.folderId = folderId;
		this.folderName = folderName;
		this.count = count;
		this.imageId = imageId;
		this.imagePath = imagePath;
	}
	@Override
	public final String toString()
	{
		return "PhotoFolder [folderId=" + folderId + ", folder=" + folderName + ", count=" + count
				+ ", imageId=" + imageId + ", imagePath=" + imagePath + "]";
	}
	
	@Override
	public final int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Worked example: a null folderId gives 31 * 1 + 0 = 31, matching the null case in equals.
		result = prime * result
				+ ((folderId == null) ? 0 : folderId.hashCode());
		return result;
	}
	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PhotoFolder other = (PhotoFolder) obj;
		if (folderId == null)
		{
			if (other.folderId != null)
				return false;
		}
		else if (!folderId.equals(other.folderId))
			return false;
		return true;
	}
	
}
