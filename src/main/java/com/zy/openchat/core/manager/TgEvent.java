/*
 * Pairs an event kind with an untyped payload; data is an Object whose type isn't fixed here, so
 * the receiver has to cast it.
 */
package com.zy.openchat.core.manager;

public class TgEvent {

    public enum EventType {
        EUser_To_TdConfig,
        EUser_To_Check_Encryption,
        EUser_Td_Input_Phone,
        EUser_Td_Input_Code,
        EUser_Td_Register,
        EUser_Td_Connection_State_Changed,
        EUser_Td_AddNewContactInfo,
        EUser_Td_UpdateContactInfo,
        EUser_Td_Contact_Photo_Ok,
        EUser_Td_Chat_List_Changed
    }

    public final EventType event;
    public final Object data;

    public TgEvent(EventType event, Object data) {
        this.event = event;
        this.data = data;
    }
}
