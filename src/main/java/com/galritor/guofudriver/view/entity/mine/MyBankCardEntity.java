/*
 * Bank card record that a PickerView can list and that Android can pass between components as a
 * Parcelable. writeToParcel writes two ints and then four strings, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.galritor.guofudriver.view.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;
import top.defaults.view.PickerView;

/**
 * 类名: 银行卡
 */
public class MyBankCardEntity implements PickerView.PickerItem, Parcelable {

    private int id;
    private int bankId;
    private String bankName;
    private String bankInfo;
    private String name;
    private String bankCard;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public MyBankCardEntity() {
    }

    /**
     * Reads must follow exactly the order and types used in writeToParcel; adding, removing or
     * reordering a field on only one side would shift every later value.
     */
    protected MyBankCardEntity(Parcel in) {
        id = in.readInt();
        bankId = in.readInt();
        bankName = in.readString();
        bankInfo = in.readString();
        name = in.readString();
        bankCard = in.readString();
    }

    /**
     * Android's Parcelable contract requires this static CREATOR; newArray only allocates an array
     * of nulls.
     */
    public static final Creator<MyBankCardEntity> CREATOR = new Creator<MyBankCardEntity>() {
        @Override
        public MyBankCardEntity createFromParcel(Parcel in) {
            return new MyBankCardEntity(in);
        }

        @Override
        public MyBankCardEntity[] newArray(int size) {
            return new MyBankCardEntity[size];
        }
    };

    /**
     * 选择框显示的文字: 银行名称和卡号后四位
     */
    @Override
    public String getText() {
        // The tail is the last four characters, the whole number if it has four or fewer, or an
        // empty string if it is null; for example, bankName Bank with card 123456 gives
        // Bank(3456), and with card 12 gives Bank(12).
        String tail = bankCard == null ? "" : bankCard.length() > 4 ? bankCard.substring(bankCard.length() - 4) : bankCard;
        // A null bankName is concatenated as the text null.
        return bankName + "(" + tail + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(bankId);
        dest.writeString(bankName);
        dest.writeString(bankInfo);
        dest.writeString(name);
        dest.writeString(bankCard);
    }
}
