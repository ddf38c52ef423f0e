/*
 * Keeps menu item ids, labels and optional icon resource ids in parallel lists, hands them out as
 * arrays, and looks up an id by position.
 */
package com.ja.openchat.views.menu

class MenuHelper {

    private val ids = mutableListOf<Int>()

    private val texts = mutableListOf<String>()

    private val icons = mutableListOf<Int>()

    fun addMenu(id: Int, text: String) = addMenu(id, text, INVALID_RES_ID)
    /**
     * An icon is stored only when one is given, so icon positions match text positions only if
     * every item has an icon or none does.
     */
    fun addMenu(id: Int, text: String, icon: Int) {
        ids.add(id)
        texts.add(text)
        if (icon != INVALID_RES_ID) {
            icons.add(icon)
        }
    }

    /**
     * Out-of-range positions, including negatives, give INVALID_ID instead of throwing.
     */
    fun getId(index: Int) = if (index in ids.indices) ids[index] else INVALID_ID

    fun getTexts() = texts.toTypedArray()

    /**
     * Null when no item was added with an icon.
     */
    fun getIcons() = if (icons.isEmpty()) {
        null
    } else {
        icons.toIntArray()
    }

    companion object {
        const val INVALID_ID = -1
        const val INVALID_RES_ID = -1

        const val MENU_ADD_FRIEND = 0 //添加好友
        const val MENU_ADD_GROUP = 1 //添加群聊
        const val MENU_PRIVATE_CHAT = 2 //隐私聊天
        const val MENU_SCAN_TEXT = 3 //扫一扫
        const val MENU_RECOMMEND_FRIENDS = 4 //推荐好友

        const val MENU_START_GROUP_CHAT = 5  //开启群聊
        const val MENU_TURN_ON_PRIVATE_CHAT = 6 //打开私密聊天
        const val MENU_SET_CURRENT_CHAT_BG = 7 //设置当前聊天背景
        const val MENU_COMPLAINT_TEXT = 8 //投诉
        const val MENU_FIND_CHAT_CONTENT = 9 //查找聊天内容

        const val MENU_DISBAND_THE_GROUP = 10 //解散群聊
        const val MENU_EXIT_GROUP_CHAT = 11 //退出群聊

    }

}
