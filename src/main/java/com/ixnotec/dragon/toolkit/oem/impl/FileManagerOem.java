/*
 * Extends FileManager so that lookups search the registered expansion zip files first and fall
 * back to the base file manager only after that. Both lookups copy the insertion-ordered
 * expansionFiles map into a list and walk it from the last entry back to the first. A
 * later-registered archive therefore shadows an earlier one that holds the same entry. Entries
 * with no zip are skipped.
 */
package com.ixnotec.dragon.toolkit.oem.impl;

import android.content.res.AssetFileDescriptor;

import com.ixnotec.dragon.toolkit.file.FileZip;
import com.ixnotec.dragon.toolkit.oem.api.FileManager;
import com.ixnotec.dragon.toolkit.oem.api.Logger;
import com.ixnotec.dragon.toolkit.oem.api.NMTAssetFileDescriptor;
import com.ixnotec.dragon.toolkit.oem.api.NMTContext;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FileManagerOem extends FileManager {
	private final LinkedHashMap<String, ExpansionFile> expansionFiles = new LinkedHashMap<String, ExpansionFile>();

	@Override
	public boolean fileExists(String path)
	{
		ArrayList<ExpansionFile> expFilesSortByIndex = new ArrayList<FileManagerOem.ExpansionFile>();
		for (String key : expansionFiles.keySet()) {
			expFilesSortByIndex.add(expansionFiles.get(key));
		}
		
		// Within an archive, names are matched under its path folder. For the path "voices", both
		// "voices/en/a.dat" and "en/a.dat" become "voices/en/a.dat" once the prefix is stripped
		// and put back.
		for (int i = expFilesSortByIndex.size() - 1; i >= 0; i--) {
			FileZip.ZipEntryRO[] entries = null;
			if(expFilesSortByIndex.get(i).zipFile != null) {
				String parent = "";
				if(expFilesSortByIndex.get(i).path.length()>0)
					parent = expFilesSortByIndex.get(i).path + File.separator;
				entries = expFilesSortByIndex.get(i).zipFile.getEntries(parent);
				String fullPath = parent + path.replace(parent, "");
				for(FileZip.ZipEntryRO entry : entries)
				{
					if(entry.fileName.equals(fullPath)){
						return true;
					}
				}
			}
		}

		return super.fileExists(path);
	}
	
	@Override
	protected NMTAssetFileDescriptor openAssetFileDescriptor(String fileName, String subPath) {
		ArrayList<ExpansionFile> expFilesSortByIndex = new ArrayList<FileManagerOem.ExpansionFile>();
		for (String key : expansionFiles.keySet()) {
			expFilesSortByIndex.add(expansionFiles.get(key));
		}
		// Returns the first non-null descriptor found; subPath is used only by the fallback.
		for (int i = expFilesSortByIndex.size() - 1; i >= 0; i--) {
			if(expFilesSortByIndex.get(i).zipFile != null) {
				
				String cpy = fileName.replace(expFilesSortByIndex.get(i).path + File.separator, "");
				AssetFileDescriptor rawAssetFileDescriptor = expFilesSortByIndex.get(i).zipFile.getAssetFileDescriptor(expFilesSortByIndex.get(i).path + File.separator + cpy);
				if(rawAssetFileDescriptor!=null)
				{
					Logger.debug(this, "Found asset file (in expansion file) " + fileName);
					return new AssetFileDescriptorOem(rawAssetFileDescriptor);
				}
			}
		}
		return super.openAssetFileDescriptor(fileName, subPath);
	}
	
	private class ExpansionFile
	{
    // a container for the zip file and the relative path to search in it
    FileZip zipFile;
    /**
     * An empty path means the archive root in fileExists, where no separator is added.
     */
    String path;
	}


  /**
   * Both short constructors delegate to the five-argument one and pass null for the parameters
   * they do not take.
   */
  public FileManagerOem(NMTContext context, String packageName, String tag) {
    this(context, packageName, tag, null, null);
  }

  public FileManagerOem(NMTContext context, String instanceName) {
    this(context, null, null, instanceName, null);
  }

  public FileManagerOem(NMTContext NMTContext, String packageName, String tag, String instanceName, String filesBinDir) {
    super(NMTContext, packageName, tag, instanceName, filesBinDir);
  }
}
