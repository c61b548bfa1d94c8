/*
 * Keeps a single static list of video paths, shared across the process and created empty when the
 * class loads.
 */
package com.dordevel.videostatusmaker.settings;

import java.util.ArrayList;

public class VideoPathList {

    public static ArrayList<String> videoPaths=new ArrayList<>();
}
