// Stand-in for com.startapp.android.publish.Ad, written for this project.
package com.startapp.android.publish;

public class Ad {
}
