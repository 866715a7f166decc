package com.pelvavex.statusdownloader.statussaverforwhatsapp.listener;

public interface ItemMarker {

}
