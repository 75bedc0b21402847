/*
 * Callback registered through AndroidListener.setProfileListener that receives a PlayerOnline or a
 * picture file path.
 */
package com.ralvalio.gdxscrabble.gdxNew.listener;

import com.ralvalio.gdxscrabble.gdxNew.common.PlayerOnline;

public interface ProfileListener {
    void updatePlayer(PlayerOnline player);
    void loadUploadedPic(String filePath);
}
