/*
 * Carries calls on a player-control interface across processes over Binder, pairing a receiving
 * Stub with a sending Proxy. Stub.asInterface gives a caller the local object attached under the
 * descriptor when there is one, and otherwise a Proxy. The Proxy writes the interface token and
 * arguments into a Parcel and calls transact with a numeric code. Stub.onTransact switches on that
 * code, checks the token, reads the arguments in the order written, runs the concrete method and
 * writes a no-exception header plus any result. When transact returns false, the Proxy instead
 * calls a default implementation that setDefaultImpl can register once.
 */
package com.sylanor.musicplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method declares RemoteException because a Proxy forwards it over Binder, where the remote
 * process can fail or die mid-call. Each method whose name ends in new has its own transaction
 * code, distinct from the code of the same-named method without the suffix, so the two are
 * dispatched separately and an implementation may answer them differently.
 */
public interface IMusicplayerInterface extends IInterface {
    /**
     * The String crosses the process boundary exactly as written by Parcel.writeString and is
     * handed to the implementation unparsed; neither Stub nor Proxy checks its contents, so any
     * format rules belong to the implementing class.
     */
    void addMusicInfo(String musicJson) throws RemoteException;

    /**
     * Sent under transaction code 4 as one String; the reply holds only the exception header, so
     * the caller learns of a failure only through a thrown exception.
     */
    void addMusicList(String musicListJson) throws RemoteException;

    /**
     * Takes no arguments; the Proxy sends only the interface token, under code 1, the lowest code
     * in the table.
     */
    void clearOnlinemusic() throws RemoteException;

    /**
     * Marshalled as a single String under code 3, with no reply payload; a null argument reaches
     * the implementation as null, since writeString and readString carry null through.
     */
    void setOnlineMusicList(String onlinemusicJson) throws RemoteException;

    /**
     * 获取当前播放列表里的歌曲信息
     */
    List<String> getCurrentMusiList(int playlisttype) throws RemoteException;

    /**
     * The three ints are written by the Proxy and read by the Stub in parameter order: list type,
     * then page, then count. A call such as (1, 2, 20) travels as the consecutive ints 1, 2, 20
     * under code 22, and the answer comes back as one String. Neither side checks that page or
     * count is non-negative.
     */
    String getCurrentMusiListByPage(int playlisttype, int page, int count) throws RemoteException;

    /**
     * Same three-int layout as getCurrentMusiListByPage but dispatched under code 40 rather than
     * 22.
     */
    String getCurrentMusiListByPagenew(int playlisttype, int page, int count) throws RemoteException;

    /**
     * 获取当前播放列表里的歌曲信息
     * @return 当前播放列表JSon
     */
    String getCurrentMusiListJson(int playlisttype) throws RemoteException;

    /**
     * Returns one String read with readString under code 39, so a null from the implementation
     * reaches the caller as null.
     */
    String getCurrentMusiListJsonnew(int playlisttype) throws RemoteException;

    /**
     * Unlike the Json variants this returns a List<String>, written with writeStringList and
     * rebuilt on the Proxy side by createStringArrayList into a new list owned by the caller.
     */
    List<String> getCurrentMusiListnew(int playlisttype) throws RemoteException;

    /**
     * 获取当前播放状态
     */
    int getCurrentSate() throws RemoteException;

    /**
     * The state travels as a single int under code 24; the Default class returns 0 for it.
     */
    int getCurrentSatenew() throws RemoteException;

    /**
     * 获取当前播放的歌曲信息
     */
    String getPlayingMusic() throws RemoteException;

    /**
     * Comes back as a String read with readString under code 25; the Default class returns null.
     */
    String getPlayingMusicnew() throws RemoteException;

    /**
     * Takes no arguments and returns nothing; play and playnew travel under separate codes, 8 and
     * 26.
     */
    void play() throws RemoteException;

    /**
     * Same empty request as play, under code 26.
     */
    void playnew() throws RemoteException;

    /**
     *
     * @param musicJson 要播放的歌曲
     */
    void playthis(String musicJson) throws RemoteException;

    /**
     * Carries one String under code 27, whereas playthis uses code 9 with the same layout.
     */
    void playthisnew(String musicJson) throws RemoteException;

    /**
     * stop, pause, next and previous and their new counterparts send only the interface token and
     * receive only the exception header, each under its own code from 10 to 13 and 28 to 31.
     */
    void stop() throws RemoteException;

    void stopnew() throws RemoteException;

    void pause() throws RemoteException;

    void pausenew() throws RemoteException;

    void next() throws RemoteException;

    void nextnew() throws RemoteException;

    void previous() throws RemoteException;

    void previousnew() throws RemoteException;

    /**
     * The mode travels as a raw int; neither Proxy nor Stub restricts its range, so any int value
     * reaches the implementation unchanged.
     */
    void setplayMode(int playMode) throws RemoteException;

    /**
     * 设置播放模式
     */
    void setplayModenew(int playMode) throws RemoteException;

    /**
     * 获取播放模式
     * @return 播放模式
     */
    int getplayMode() throws RemoteException;

    /**
     * The Proxy keeps no copy of the mode, so this always asks the remote side, under code 33, and
     * reads back the int the Stub wrote.
     */
    int getplayModenew() throws RemoteException;

    /**
     * 设置当前播放列表类型
     */
    void setplaylisttype(int playlistType) throws RemoteException;

    /**
     * Same one-int layout as setplaylisttype under a separate code, 34 instead of 16.
     */
    void setplaylisttypenew(int playlistType) throws RemoteException;

    /**
     * 当前播放列表类型
     * @return 播放列表类型
     */
    int getplaylisttype() throws RemoteException;

    /**
     * The Proxy reads back one int under code 35; the Default class returns 0.
     */
    int getplaylisttypenew() throws RemoteException;

    /**
     * 获取正在播放的歌的持续时间
     */
    long getDuration() throws RemoteException;

    /**
     * Carried with writeLong and readLong under code 36, so values beyond the int range survive
     * the trip; the Default class returns 0.
     */
    long getDurationnew() throws RemoteException;

    /**
     * 获取正在播放的歌的当前播放时间
     */
    long getCurrentTime() throws RemoteException;

    /**
     * Read as a long under code 37, the same width as getDurationnew.
     */
    long getCurrentTimenew() throws RemoteException;

    /**
     * 调整当前歌曲播放进度位置
     */
    void setSeekTo(int mesc) throws RemoteException;

    /**
     * The position is an int here while the time getters return long, so only values up to
     * Integer.MAX_VALUE can be passed.
     */
    void setSeekTonew(int mesc) throws RemoteException;

    /**
     * Its single String, named playlistid, is written with writeString under code 41; getfenquname
     * reads a String back under code 42.
     */
    void setfenquname(String playlistid) throws RemoteException;

    String getfenquname() throws RemoteException;

    /**
     * Same one-String layout as setfenquname but under code 43; getfenqunamenew answers under code
     * 44.
     */
    void setfenqunamenew(String playlistid) throws RemoteException;

    String getfenqunamenew() throws RemoteException;

    /**
     * On the wire the boolean becomes int 1 or 0, followed by title, artist and album as three
     * Strings in that order; the Stub decodes any nonzero int as true. The Proxy names the boolean
     * gotoplay, but only its position matters.
     */
    void searchmusicbyname(boolean showui, String title, String artist, String album) throws RemoteException;

    /**
     * Encoded as the boolean int followed by one String, under code 46.
     */
    void searchmusicbylrc(boolean showui, String lrcwords) throws RemoteException;

    /**
     * 搜索指定标签下的歌曲列表
     */
    void searchmusicbytags(boolean showui, String tags) throws RemoteException;

    /**
     * No arguments and no result, under code 48.
     */
    void randomPlayMusic() throws RemoteException;

    /**
     * The Stub encodes the boolean reply as int 1 or 0 and the Proxy decodes any nonzero int as
     * true; the Default class returns false.
     */
    boolean iskwplaying() throws RemoteException;

    boolean ismgplaying() throws RemoteException;

    /**
     * One String under code 51; playGedanMusicnew sends the same layout under code 52.
     */
    void playGedanMusic(String playlistinfo) throws RemoteException;

    void playGedanMusicnew(String playlistinfo) throws RemoteException;

    /**
     * No arguments; the reply is one String, and the Default class returns null.
     */
    String getGedanlist() throws RemoteException;

    /**
     * The id crosses as a long via writeLong and readLong, under code 54, and the reply is one
     * String.
     */
    String getGedandetail(long playlistid) throws RemoteException;

    /**
     * Takes the same long id as getGedandetail but returns nothing, under code 55; the new variant
     * uses code 56.
     */
    void playGedanMusicbyId(long playlistid) throws RemoteException;

    void playGedanMusicbyIdnew(long playlistid) throws RemoteException;


    /**
     * Abstract Binder that a service subclasses with the real method bodies. onTransact turns each
     * incoming Parcel into a call on one of those methods, and asBinder returns the Stub itself so
     * the same object serves as the IBinder handed to clients.
     */
    abstract class Stub extends Binder implements IMusicplayerInterface {
        /**
         * Interface token written first into every request Parcel and checked by enforceInterface
         * on receipt; if the two sides disagree on it, every call fails that check.
         */
        private static final String DESCRIPTOR = "com.sylanor.musicplayer.IMusicplayerInterface";
        /**
         * Transaction codes 1 through 56, each value used exactly once. The numbers are the wire
         * identity of each method, so a Proxy and a Stub built from different tables would run the
         * wrong method or read the wrong arguments.
         */
        static final int TRANSACTION_addMusicInfo = 5;
        static final int TRANSACTION_addMusicList = 4;
        static final int TRANSACTION_clearOnlinemusic = 1;
        static final int TRANSACTION_getCurrentMusiList = 2;
        static final int TRANSACTION_getCurrentMusiListByPage = 22;
        static final int TRANSACTION_getCurrentMusiListByPagenew = 40;
        static final int TRANSACTION_getCurrentMusiListJson = 21;
        static final int TRANSACTION_getCurrentMusiListJsonnew = 39;
        static final int TRANSACTION_getCurrentMusiListnew = 23;
        static final int TRANSACTION_getCurrentSate = 6;
        static final int TRANSACTION_getCurrentSatenew = 24;
        static final int TRANSACTION_getCurrentTime = 19;
        static final int TRANSACTION_getCurrentTimenew = 37;
        static final int TRANSACTION_getDuration = 18;
        static final int TRANSACTION_getDurationnew = 36;
        static final int TRANSACTION_getGedandetail = 54;
        static final int TRANSACTION_getGedanlist = 53;
        static final int TRANSACTION_getPlayingMusic = 7;
        static final int TRANSACTION_getPlayingMusicnew = 25;
        static final int TRANSACTION_getfenquname = 42;
        static final int TRANSACTION_getfenqunamenew = 44;
        static final int TRANSACTION_getplayMode = 15;
        static final int TRANSACTION_getplayModenew = 33;
        static final int TRANSACTION_getplaylisttype = 17;
        static final int TRANSACTION_getplaylisttypenew = 35;
        static final int TRANSACTION_iskwplaying = 49;
        static final int TRANSACTION_ismgplaying = 50;
        static final int TRANSACTION_next = 12;
        static final int TRANSACTION_nextnew = 30;
        static final int TRANSACTION_pause = 11;
        static final int TRANSACTION_pausenew = 29;
        static final int TRANSACTION_play = 8;
        static final int TRANSACTION_playGedanMusic = 51;
        static final int TRANSACTION_playGedanMusicbyId = 55;
        static final int TRANSACTION_playGedanMusicbyIdnew = 56;
        static final int TRANSACTION_playGedanMusicnew = 52;
        static final int TRANSACTION_playnew = 26;
        static final int TRANSACTION_playthis = 9;
        static final int TRANSACTION_playthisnew = 27;
        static final int TRANSACTION_previous = 13;
        static final int TRANSACTION_previousnew = 31;
        static final int TRANSACTION_randomPlayMusic = 48;
        static final int TRANSACTION_searchmusicbylrc = 46;
        static final int TRANSACTION_searchmusicbyname = 45;
        static final int TRANSACTION_searchmusicbytags = 47;
        static final int TRANSACTION_setOnlineMusicList = 3;
        static final int TRANSACTION_setSeekTo = 20;
        static final int TRANSACTION_setSeekTonew = 38;
        static final int TRANSACTION_setfenquname = 41;
        static final int TRANSACTION_setfenqunamenew = 43;
        static final int TRANSACTION_setplayMode = 14;
        static final int TRANSACTION_setplayModenew = 32;
        static final int TRANSACTION_setplaylisttype = 16;
        static final int TRANSACTION_setplaylisttypenew = 34;
        static final int TRANSACTION_stop = 10;
        static final int TRANSACTION_stopnew = 28;

        /**
         * attachInterface records this object under DESCRIPTOR, which is what lets
         * queryLocalInterface in asInterface find it when the caller is in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder belongs to this
         * process, and otherwise a Proxy wrapping the binder. A local caller thus calls the
         * implementation directly, with no Parcel and no RemoteException from the transport.
         */
        public static IMusicplayerInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface yields the object registered by attachInterface only for a local
            // binder with a matching descriptor; for a binder from another process it yields null.
            IInterface in = binder.queryLocalInterface(DESCRIPTOR);
            if ((in != null) && (in instanceof IMusicplayerInterface)) {
                return (IMusicplayerInterface) in;
            }
            // A new Proxy is created on every call for a remote binder; no instance is cached.
            return new Proxy(binder);
        }

        /**
         * For remote callers this runs on a Binder thread of the receiving process, so
         * implementation methods may be entered concurrently. Every case checks the token, reads
         * arguments in the exact order the matching Proxy method wrote them, calls the abstract
         * method, then writes the no-exception header before any result, because the Proxy calls
         * readException before reading the result. Returning true tells Binder the code was
         * handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_clearOnlinemusic:
                    // enforceInterface reads the token written by writeInterfaceToken and throws
                    // SecurityException if it differs from DESCRIPTOR, so it must come before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    this.clearOnlinemusic();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCurrentMusiList:
                    data.enforceInterface(DESCRIPTOR);
                    // The list type int is read, and the returned list is written with
                    // writeStringList; a null list is encoded so that createStringArrayList on the
                    // Proxy side gives back null.
                    List<String> result = this.getCurrentMusiList(data.readInt());
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                case TRANSACTION_setOnlineMusicList:
                    data.enforceInterface(DESCRIPTOR);
                    this.setOnlineMusicList(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_addMusicList:
                    data.enforceInterface(DESCRIPTOR);
                    this.addMusicList(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_addMusicInfo:
                    data.enforceInterface(DESCRIPTOR);
                    this.addMusicInfo(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCurrentSate:
                    data.enforceInterface(DESCRIPTOR);
                    // Results are written after writeNoException so that the Proxy's readException
                    // consumes the header first and its readInt then sees this value.
                    int _result = this.getCurrentSate();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_getPlayingMusic:
                    data.enforceInterface(DESCRIPTOR);
                    String _result1 = this.getPlayingMusic();
                    reply.writeNoException();
                    reply.writeString(_result1);
                    return true;
                case TRANSACTION_play:
                    data.enforceInterface(DESCRIPTOR);
                    this.play();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_playthis:
                    data.enforceInterface(DESCRIPTOR);
                    this.playthis(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stop:
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pause:
                    data.enforceInterface(DESCRIPTOR);
                    this.pause();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_next:
                    data.enforceInterface(DESCRIPTOR);
                    this.next();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_previous:
                    data.enforceInterface(DESCRIPTOR);
                    this.previous();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setplayMode:
                    data.enforceInterface(DESCRIPTOR);
                    this.setplayMode(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getplayMode:
                    data.enforceInterface(DESCRIPTOR);
                    int _result2 = this.getplayMode();
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                case TRANSACTION_setplaylisttype:
                    data.enforceInterface(DESCRIPTOR);
                    this.setplaylisttype(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getplaylisttype:
                    data.enforceInterface(DESCRIPTOR);
                    int _result3 = this.getplaylisttype();
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case TRANSACTION_getDuration:
                    data.enforceInterface(DESCRIPTOR);
                    long _result4 = this.getDuration();
                    reply.writeNoException();
                    reply.writeLong(_result4);
                    return true;
                case TRANSACTION_getCurrentTime:
                    data.enforceInterface(DESCRIPTOR);
                    long _result5 = this.getCurrentTime();
                    reply.writeNoException();
                    reply.writeLong(_result5);
                    return true;
                case TRANSACTION_setSeekTo:
                    data.enforceInterface(DESCRIPTOR);
                    this.setSeekTo(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCurrentMusiListJson:
                    data.enforceInterface(DESCRIPTOR);
                    // The list type is the only argument; the implementation's String is sent back
                    // as is, null included.
                    String _result6 = this.getCurrentMusiListJson(data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result6);
                    return true;
                case TRANSACTION_getCurrentMusiListByPage:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the three readInt calls take list
                    // type, page and count in the order the Proxy wrote them. Reordering the
                    // parameters on one side alone would silently swap page and count.
                    String _result7 = this.getCurrentMusiListByPage(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result7);
                    return true;
                case TRANSACTION_getCurrentMusiListnew:
                    data.enforceInterface(DESCRIPTOR);
                    List<String> _result8 = this.getCurrentMusiListnew(data.readInt());
                    reply.writeNoException();
                    reply.writeStringList(_result8);
                    return true;
                case TRANSACTION_getCurrentSatenew:
                    data.enforceInterface(DESCRIPTOR);
                    int _result9 = this.getCurrentSatenew();
                    reply.writeNoException();
                    reply.writeInt(_result9);
                    return true;
                case TRANSACTION_getPlayingMusicnew:
                    data.enforceInterface(DESCRIPTOR);
                    String _result10 = this.getPlayingMusicnew();
                    reply.writeNoException();
                    reply.writeString(_result10);
                    return true;
                case TRANSACTION_playnew:
                    data.enforceInterface(DESCRIPTOR);
                    this.playnew();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_playthisnew:
                    data.enforceInterface(DESCRIPTOR);
                    this.playthisnew(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopnew:
                    data.enforceInterface(DESCRIPTOR);
                    this.stopnew();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pausenew:
                    data.enforceInterface(DESCRIPTOR);
                    this.pausenew();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_nextnew:
                    data.enforceInterface(DESCRIPTOR);
                    this.nextnew();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_previousnew:
                    data.enforceInterface(DESCRIPTOR);
                    this.previousnew();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setplayModenew:
                    data.enforceInterface(DESCRIPTOR);
                    this.setplayModenew(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getplayModenew:
                    data.enforceInterface(DESCRIPTOR);
                    int _result11 = this.getplayModenew();
                    reply.writeNoException();
                    reply.writeInt(_result11);
                    return true;
                case TRANSACTION_setplaylisttypenew:
                    data.enforceInterface(DESCRIPTOR);
                    this.setplaylisttypenew(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getplaylisttypenew:
                    data.enforceInterface(DESCRIPTOR);
                    int _result12 = this.getplaylisttypenew();
                    reply.writeNoException();
                    reply.writeInt(_result12);
                    return true;
                case TRANSACTION_getDurationnew:
                    data.enforceInterface(DESCRIPTOR);
                    long _result13 = this.getDurationnew();
                    reply.writeNoException();
                    reply.writeLong(_result13);
                    return true;
                case TRANSACTION_getCurrentTimenew:
                    data.enforceInterface(DESCRIPTOR);
                    long _result14 = this.getCurrentTimenew();
                    reply.writeNoException();
                    reply.writeLong(_result14);
                    return true;
                case TRANSACTION_setSeekTonew:
                    data.enforceInterface(DESCRIPTOR);
                    this.setSeekTonew(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCurrentMusiListJsonnew:
                    data.enforceInterface(DESCRIPTOR);
                    String _result15 = this.getCurrentMusiListJsonnew(data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result15);
                    return true;
                case TRANSACTION_getCurrentMusiListByPagenew:
                    data.enforceInterface(DESCRIPTOR);
                    String _result16 = this.getCurrentMusiListByPagenew(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result16);
                    return true;
                case TRANSACTION_setfenquname:
                    data.enforceInterface(DESCRIPTOR);
                    this.setfenquname(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getfenquname:
                    data.enforceInterface(DESCRIPTOR);
                    String _result17 = this.getfenquname();
                    reply.writeNoException();
                    reply.writeString(_result17);
                    return true;
                case TRANSACTION_setfenqunamenew:
                    data.enforceInterface(DESCRIPTOR);
                    this.setfenqunamenew(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getfenqunamenew:
                    data.enforceInterface(DESCRIPTOR);
                    String _result18 = this.getfenqunamenew();
                    reply.writeNoException();
                    reply.writeString(_result18);
                    return true;
                case TRANSACTION_searchmusicbyname:
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean arrives as an int and is read into its own variable first; any
                    // nonzero value counts as true, and the three Strings follow in title, artist,
                    // album order.
                    boolean _arg0 = data.readInt() != 0;
                    this.searchmusicbyname(_arg0, data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_searchmusicbylrc:
                    data.enforceInterface(DESCRIPTOR);
                    // Same decoding as the name search: int first, nonzero meaning true, then the
                    // single String.
                    boolean _arg01 = data.readInt() != 0;
                    this.searchmusicbylrc(_arg01, data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_searchmusicbytags:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg02 = data.readInt() != 0;
                    this.searchmusicbytags(_arg02, data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_randomPlayMusic:
                    data.enforceInterface(DESCRIPTOR);
                    this.randomPlayMusic();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_iskwplaying:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result19 = this.iskwplaying();
                    reply.writeNoException();
                    // Booleans go out as int 1 or 0 because the Proxy reads the reply with readInt
                    // and compares it to 0.
                    reply.writeInt(_result19 ? 1 : 0);
                    return true;
                case TRANSACTION_ismgplaying:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result20 = this.ismgplaying();
                    reply.writeNoException();
                    reply.writeInt(_result20 ? 1 : 0);
                    return true;
                case TRANSACTION_playGedanMusic:
                    data.enforceInterface(DESCRIPTOR);
                    this.playGedanMusic(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_playGedanMusicnew:
                    data.enforceInterface(DESCRIPTOR);
                    this.playGedanMusicnew(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getGedanlist:
                    data.enforceInterface(DESCRIPTOR);
                    String _result21 = this.getGedanlist();
                    reply.writeNoException();
                    reply.writeString(_result21);
                    return true;
                case TRANSACTION_getGedandetail:
                    data.enforceInterface(DESCRIPTOR);
                    // The id is read as a long to match writeLong in the Proxy; reading it with
                    // readInt would take only half of the eight bytes written.
                    String _result22 = this.getGedandetail(data.readLong());
                    reply.writeNoException();
                    reply.writeString(_result22);
                    return true;
                case TRANSACTION_playGedanMusicbyId:
                    data.enforceInterface(DESCRIPTOR);
                    this.playGedanMusicbyId(data.readLong());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_playGedanMusicbyIdnew:
                    data.enforceInterface(DESCRIPTOR);
                    this.playGedanMusicbyIdnew(data.readLong());
                    reply.writeNoException();
                    return true;
                // INTERFACE_TRANSACTION is the framework's descriptor query; it is answered with
                // DESCRIPTOR and, unlike the other cases, skips enforceInterface and writes no
                // exception header.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not listed here go to Binder.onTransact, which handles the framework's
                    // own codes and returns false for any other; that false is what lets a Proxy
                    // fall back to the default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Returning the Stub itself means a local caller and the framework hold the same object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side created by asInterface for a binder from another process. Every method
         * follows one pattern: obtain two Parcels, write the token and arguments, call transact
         * synchronously with flags 0, then either read the exception header and result or, when
         * transact returns false and a default implementation exists, delegate to it. Both Parcels
         * are recycled in finally.
         */
        private static class Proxy implements IMusicplayerInterface {
            /**
             * Shared by every Proxy in the process and assigned by Stub.setDefaultImpl. While it
             * is null, each method reads the reply even when transact returned false.
             */
            public static IMusicplayerInterface sDefaultImpl;
            /**
             * The remote binder every call is sent through; asBinder returns it rather than the
             * Proxy.
             */
            private IBinder mRemote;

            /**
             * asInterface returns early on a null binder, so the binder stored here is non-null on
             * that path.
             */
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returning the wrapped binder lets the caller compare it with other binders, or hand
             * it on, without exposing this wrapper.
             */
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Sends only the token under code 1. If transact returns true, or no default
             * implementation is registered, readException rethrows any exception recorded in the
             * reply; otherwise the call goes to the default implementation with the same
             * arguments.
             */
            @Override
            public void clearOnlinemusic() throws RemoteException {
                // Parcels come from a pool through obtain and are returned with recycle, which the
                // finally block does on every path, including when readException or transact
                // throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // The token must be the first thing in the Parcel because enforceInterface on
                    // the Stub side reads it before any argument.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flags 0 makes a synchronous call that blocks until the remote onTransact
                    // finishes and fills _reply; transact itself throws RemoteException, for
                    // example DeadObjectException when the remote process has died.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_clearOnlinemusic, _data, _reply, 0);
                    // The fallback is taken only when both parts are false: the remote side did
                    // not handle the code and a default exists. With no default registered, the
                    // reply is read even after a false return.
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    // The default implementation runs in this process; its result or exception is
                    // what the caller sees.
                    getDefaultImpl().clearOnlinemusic();
                } finally {
                    // _reply is recycled before _data; both are released even when readException
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the list type as an int under code 2 and rebuilds the reply with
             * createStringArrayList, which gives a new list in this process, or null when the Stub
             * wrote a null list.
             */
            @Override
            public List<String> getCurrentMusiList(int playlisttype) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(playlisttype);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCurrentMusiList, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.createStringArrayList();
                        return _result;
                    }
                    // In the fallback the list comes straight from the default implementation; the
                    // Default class returns null here.
                    _result = getDefaultImpl().getCurrentMusiList(playlisttype);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * One String under code 3; a null argument is carried through as null.
             */
            @Override
            public void setOnlineMusicList(String onlinemusicJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(onlinemusicJson);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setOnlineMusicList, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().setOnlineMusicList(onlinemusicJson);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Same one-String layout as setOnlineMusicList but under code 4.
             */
            @Override
            public void addMusicList(String musicListJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(musicListJson);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_addMusicList, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().addMusicList(musicListJson);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * One String under code 5; there is no reply payload, so success is only the absence
             * of an exception.
             */
            @Override
            public void addMusicInfo(String musicJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(musicJson);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_addMusicInfo, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().addMusicInfo(musicJson);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * No arguments; reads the int state that the Stub wrote after the exception header,
             * under code 6.
             */
            @Override
            public int getCurrentSate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCurrentSate, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }
                    _result = getDefaultImpl().getCurrentSate();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }


            /**
             * No arguments; the reply String under code 7 is returned as read, null included.
             */
            @Override
            public String getPlayingMusic() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getPlayingMusic, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }
                    _result = getDefaultImpl().getPlayingMusic();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Empty request under code 8; a void call still waits for the reply because flags are
             * 0.
             */
            @Override
            public void play() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_play, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().play();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * One String under code 9; the implementation receives the exact text written here.
             */
            @Override
            public void playthis(String musicJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(musicJson);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_playthis, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().playthis(musicJson);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Empty request under code 10.
             */
            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().stop();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Empty request under code 11.
             */
            @Override
            public void pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_pause, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().pause();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Empty request under code 12.
             */
            @Override
            public void next() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_next, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().next();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Empty request under code 13.
             */
            @Override
            public void previous() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_previous, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().previous();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The mode goes out as an int under code 14; the Proxy stores nothing, so a later
             * getplayMode reports whatever the implementation returns.
             */
            @Override
            public void setplayMode(int playMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(playMode);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setplayMode, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().setplayMode(playMode);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Reads the int written by the Stub under code 15.
             */
            @Override
            public int getplayMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getplayMode, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }

                    _result = getDefaultImpl().getplayMode();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The list type goes out as an int under code 16.
             */
            @Override
            public void setplaylisttype(int playlistType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(playlistType);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setplaylisttype, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().setplaylisttype(playlistType);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Reads the int written by the Stub under code 17.
             */
            @Override
            public int getplaylisttype() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getplaylisttype, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }

                    _result = getDefaultImpl().getplaylisttype();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Reads a long under code 18, matching writeLong on the Stub side.
             */
            @Override
            public long getDuration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                long _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getDuration, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readLong();
                        return _result;
                    }

                    _result = getDefaultImpl().getDuration();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Reads a long under code 19.
             */
            @Override
            public long getCurrentTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                long _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCurrentTime, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readLong();
                        return _result;
                    }

                    _result = getDefaultImpl().getCurrentTime();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The position is written as an int under code 20.
             */
            @Override
            public void setSeekTo(int mesc) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(mesc);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setSeekTo, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().setSeekTo(mesc);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The list type int goes out under code 21 and one String comes back.
             */
            @Override
            public String getCurrentMusiListJson(int playlisttype) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(playlisttype);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCurrentMusiListJson, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = getDefaultImpl().getCurrentMusiListJson(playlisttype);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The first parameter is named fenquid here but fills the slot declared as
             * playlisttype in the interface; only position matters on the wire. Example: (3, 0,
             * 50) is written as the ints 3, 0, 50 under code 22 and read back in that order by the
             * Stub.
             */
            @Override
            public String getCurrentMusiListByPage(int fenquid, int page, int count) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(fenquid);
                    _data.writeInt(page);
                    _data.writeInt(count);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCurrentMusiListByPage, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = getDefaultImpl().getCurrentMusiListByPage(fenquid, page, count);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Same one-int request and string-list reply as getCurrentMusiList, under code 23
             * instead of 2.
             */
            @Override
            public List<String> getCurrentMusiListnew(int fenquid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List<String> _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(fenquid);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCurrentMusiListnew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.createStringArrayList();
                        return _result;
                    }

                    _result = getDefaultImpl().getCurrentMusiListnew(fenquid);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Reads one int under code 24.
             */
            @Override
            public int getCurrentSatenew() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCurrentSatenew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }

                    _result = getDefaultImpl().getCurrentSatenew();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reads one String under code 25.
             */
            @Override
            public String getPlayingMusicnew() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getPlayingMusicnew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = getDefaultImpl().getPlayingMusicnew();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Empty request under code 26.
             */
            @Override
            public void playnew() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_playnew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().playnew();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One String under code 27.
             */
            @Override
            public void playthisnew(String musicJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(musicJson);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_playthisnew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().playthisnew(musicJson);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Empty request under code 28.
             */
            @Override
            public void stopnew() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_stopnew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().stopnew();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Empty request under code 29.
             */
            @Override
            public void pausenew() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_pausenew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().pausenew();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Empty request under code 30.
             */
            @Override
            public void nextnew() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_nextnew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().nextnew();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Empty request under code 31.
             */
            @Override
            public void previousnew() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_previousnew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().previousnew();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The mode goes out as an int under code 32.
             */
            @Override
            public void setplayModenew(int playMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(playMode);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setplayModenew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().setplayModenew(playMode);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Reads one int under code 33.
             */
            @Override
            public int getplayModenew() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getplayModenew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }

                    _result = getDefaultImpl().getplayModenew();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The list type goes out as an int under code 34.
             */
            @Override
            public void setplaylisttypenew(int playlistType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(playlistType);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setplaylisttypenew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().setplaylisttypenew(playlistType);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Reads one int under code 35.
             */
            @Override
            public int getplaylisttypenew() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getplaylisttypenew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        return _result;
                    }

                    _result = getDefaultImpl().getplaylisttypenew();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Reads a long under code 36.
             */
            @Override
            public long getDurationnew() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                long _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getDurationnew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readLong();
                        return _result;
                    }

                    _result = getDefaultImpl().getDurationnew();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reads a long under code 37.
             */
            @Override
            public long getCurrentTimenew() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                long _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCurrentTimenew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readLong();
                        return _result;
                    }

                    _result = getDefaultImpl().getCurrentTimenew();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The position is written as an int under code 38.
             */
            @Override
            public void setSeekTonew(int mesc) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(mesc);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setSeekTonew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().setSeekTonew(mesc);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * One int out and one String back under code 39, the same layout as
             * getCurrentMusiListJson.
             */
            @Override
            public String getCurrentMusiListJsonnew(int fenquid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(fenquid);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCurrentMusiListJsonnew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = getDefaultImpl().getCurrentMusiListJsonnew(fenquid);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Three ints in list type, page, count order under code 40, the same layout as
             * getCurrentMusiListByPage.
             */
            @Override
            public String getCurrentMusiListByPagenew(int fenquid, int page, int count) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(fenquid);
                    _data.writeInt(page);
                    _data.writeInt(count);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCurrentMusiListByPagenew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }
                    _result = getDefaultImpl().getCurrentMusiListByPagenew(fenquid, page, count);
                    return _result;

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * One String under code 41; mRemote without the this prefix refers to the same field.
             */
            @Override
            public void setfenquname(String playlistid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(playlistid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setfenquname, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().setfenquname(playlistid);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Reads one String under code 42.
             */
            @Override
            public String getfenquname() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getfenquname, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = getDefaultImpl().getfenquname();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * One String under code 43.
             */
            @Override
            public void setfenqunamenew(String playlistid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(playlistid);
                    // The unqualified constant resolves to Stub.TRANSACTION_setfenqunamenew, code
                    // 43, because Proxy is nested inside Stub.
                    boolean _status = this.mRemote.transact(TRANSACTION_setfenqunamenew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().setfenqunamenew(playlistid);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reads one String under code 44.
             */
            @Override
            public String getfenqunamenew() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getfenqunamenew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = getDefaultImpl().getfenqunamenew();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The boolean is named gotoplay here and showui in the interface; either way it
             * crosses as the first int of the request, under code 45.
             */
            @Override
            public void searchmusicbyname(boolean gotoplay, String title, String artist, String album) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Written as 1 or 0 before the three Strings, because the Stub reads this int
                    // first.
                    _data.writeInt(gotoplay ? 1 : 0);
                    _data.writeString(title);
                    _data.writeString(artist);
                    _data.writeString(album);
                    boolean _status = this.mRemote.transact(TRANSACTION_searchmusicbyname, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().searchmusicbyname(gotoplay, title, artist, album);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Int flag then one String, under code 46.
             */
            @Override
            public void searchmusicbylrc(boolean gotoplay, String lrcwords) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(gotoplay ? 1 : 0);
                    _data.writeString(lrcwords);
                    boolean _status = mRemote.transact(TRANSACTION_searchmusicbylrc, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    // Stub.getDefaultImpl() returns the same static field as the unqualified
                    // getDefaultImpl() used by the other methods.
                    Stub.getDefaultImpl().searchmusicbylrc(gotoplay, lrcwords);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Int flag then one String, under code 47.
             */
            @Override
            public void searchmusicbytags(boolean gotoplay, String tags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(gotoplay ? 1 : 0);
                    _data.writeString(tags);
                    boolean _status = mRemote.transact(TRANSACTION_searchmusicbytags, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().searchmusicbytags(gotoplay, tags);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Empty request under code 48.
             */
            @Override
            public void randomPlayMusic() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_randomPlayMusic, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().randomPlayMusic();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Empty request under code 49; the int reply is turned back into a boolean.
             */
            @Override
            public boolean iskwplaying() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_iskwplaying, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // Any nonzero int counts as true, matching the 1 or 0 the Stub writes.
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = getDefaultImpl().iskwplaying();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Empty request under code 50, decoded the same way as iskwplaying.
             */
            @Override
            public boolean ismgplaying() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_ismgplaying, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = getDefaultImpl().ismgplaying();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One String under code 51.
             */
            @Override
            public void playGedanMusic(String playlistinfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(playlistinfo);
                    boolean _status = mRemote.transact(TRANSACTION_playGedanMusic, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().playGedanMusic(playlistinfo);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One String under code 52.
             */
            @Override
            public void playGedanMusicnew(String playlistinfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(playlistinfo);
                    boolean _status = mRemote.transact(TRANSACTION_playGedanMusicnew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().playGedanMusicnew(playlistinfo);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Empty request under code 53; one String back.
             */
            @Override
            public String getGedanlist() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getGedanlist, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = getDefaultImpl().getGedanlist();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One long out under code 54 and one String back.
             */
            @Override
            public String getGedandetail(long playlistid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // writeLong keeps all 64 bits of the id; the Stub reads it with readLong.
                    _data.writeLong(playlistid);
                    boolean _status = mRemote.transact(TRANSACTION_getGedandetail, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = getDefaultImpl().getGedandetail(playlistid);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One long out under code 55, no reply payload.
             */
            @Override
            public void playGedanMusicbyId(long playlistid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeLong(playlistid);
                    boolean _status = mRemote.transact(TRANSACTION_playGedanMusicbyId, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().playGedanMusicbyId(playlistid);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * One long out under code 56, the highest code in the table.
             */
            @Override
            public void playGedanMusicbyIdnew(long playlistid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeLong(playlistid);
                    boolean _status = mRemote.transact(TRANSACTION_playGedanMusicbyIdnew, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    getDefaultImpl().playGedanMusicbyIdnew(playlistid);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Not declared in IMusicplayerInterface and Proxy is private to Stub, so only code
             * inside Stub can call it without reflection; it returns the same token written into
             * each request.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        /**
         * Registers a fallback shared by every Proxy, used when transact returns false. The first
         * non-null impl is stored and true returned; passing null before any registration returns
         * false and changes nothing; any call once a default is stored throws
         * IllegalStateException, even with null.
         */
        public static boolean setDefaultImpl(IMusicplayerInterface impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns the registered fallback or null; every Proxy method consults it after transact.
         */
        public static IMusicplayerInterface getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Inert implementation: void methods do nothing, object results are null, numeric results 0
     * and booleans false. Registered through setDefaultImpl, it makes calls the remote side does
     * not handle return these values, and asBinder returns null because no binder backs it.
     */
    class Default implements IMusicplayerInterface {

        @Override
        public List<String> getCurrentMusiList(int playlisttype) throws RemoteException {
            // Null, not an empty list, so callers that reach this through the fallback must handle
            // null.
            return null;
        }

        @Override
        public List<String> getCurrentMusiListnew(int playlisttype) throws RemoteException {
            return null;
        }

        @Override
        public void play() throws RemoteException {

        }

        @Override
        public void playnew() throws RemoteException {

        }

        @Override
        public void playthis(String musicJson) throws RemoteException {

        }

        @Override
        public void playthisnew(String musicJson) throws RemoteException {

        }

        @Override
        public void stop() throws RemoteException {

        }

        @Override
        public void stopnew() throws RemoteException {

        }

        @Override
        public void pause() throws RemoteException {

        }

        @Override
        public void pausenew() throws RemoteException {

        }

        @Override
        public void next() throws RemoteException {

        }

        @Override
        public void nextnew() throws RemoteException {

        }

        @Override
        public void previous() throws RemoteException {

        }

        @Override
        public void previousnew() throws RemoteException {

        }

        @Override
        public void setplayMode(int playMode) throws RemoteException {

        }

        @Override
        public void setplayModenew(int playMode) throws RemoteException {

        }

        @Override
        public int getplayMode() throws RemoteException {
            // 0 is what any Proxy caller sees for the play mode when this class handles the call
            // as fallback.
            return 0;
        }

        @Override
        public int getplayModenew() throws RemoteException {
            return 0;
        }

        @Override
        public void setplaylisttype(int playlistType) throws RemoteException {

        }

        @Override
        public void setplaylisttypenew(int playlistType) throws RemoteException {

        }

        @Override
        public int getplaylisttype() throws RemoteException {
            return 0;
        }

        @Override
        public int getplaylisttypenew() throws RemoteException {
            return 0;
        }

        @Override
        public long getDuration() throws RemoteException {
            return 0;
        }

        @Override
        public long getDurationnew() throws RemoteException {
            return 0;
        }

        @Override
        public long getCurrentTime() throws RemoteException {
            return 0;
        }

        @Override
        public long getCurrentTimenew() throws RemoteException {
            return 0;
        }

        @Override
        public void setSeekTo(int mesc) throws RemoteException {

        }

        @Override
        public void setSeekTonew(int mesc) throws RemoteException {

        }

        @Override
        public String getCurrentMusiListJson(int playlisttype) throws RemoteException {
            // Null rather than an empty String, matching the other String getters here.
            return null;
        }

        @Override
        public String getCurrentMusiListJsonnew(int fenquid) throws RemoteException {
            return null;
        }

        @Override
        public String getCurrentMusiListByPage(int fenquid, int page, int count) throws RemoteException {
            return null;
        }

        @Override
        public String getCurrentMusiListByPagenew(int fenquid, int page, int count) throws RemoteException {
            return null;
        }

        @Override
        public int getCurrentSate() throws RemoteException {
            return 0;
        }

        @Override
        public int getCurrentSatenew() throws RemoteException {
            return 0;
        }

        @Override
        public String getPlayingMusic() throws RemoteException {
            return null;
        }

        @Override
        public String getPlayingMusicnew() throws RemoteException {
            return null;
        }

        @Override
        public void setOnlineMusicList(String onlinemusicJson) throws RemoteException {

        }

        @Override
        public void addMusicList(String musicListJson) throws RemoteException {

        }

        @Override
        public void addMusicInfo(String musicJson) throws RemoteException {

        }

        @Override
        public void clearOnlinemusic() throws RemoteException {

        }

        @Override
        public void setfenquname(String playlistid) throws RemoteException {

        }

        @Override
        public void setfenqunamenew(String playlistid) throws RemoteException {

        }

        @Override
        public String getfenquname() throws RemoteException {
            return null;
        }

        @Override
        public String getfenqunamenew() throws RemoteException {
            return null;
        }

        @Override
        public void searchmusicbyname(boolean gotoplay, String title, String artist, String album) throws RemoteException {

        }

        @Override
        public void searchmusicbylrc(boolean gotoplay, String lrcwords) throws RemoteException {

        }

        @Override
        public void searchmusicbytags(boolean gotoplay, String tags) throws RemoteException {

        }

        @Override
        public void randomPlayMusic() throws RemoteException {

        }

        /**
         * false is what a Proxy caller sees when this class handles the call as fallback.
         */
        @Override
        public boolean iskwplaying() throws RemoteException {
            return false;
        }

        @Override
        public boolean ismgplaying() throws RemoteException {
            return false;
        }

        @Override
        public void playGedanMusic(String playlistinfo) throws RemoteException {

        }

        @Override
        public void playGedanMusicnew(String playlistinfo) throws RemoteException {

        }

        @Override
        public String getGedanlist() throws RemoteException {
            return null;
        }

        @Override
        public String getGedandetail(long playlistid) throws RemoteException {
            return null;
        }

        @Override
        public void playGedanMusicbyId(long playlistid) throws RemoteException {

        }

        @Override
        public void playGedanMusicbyIdnew(long playlistid) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // No binder backs this object, so it cannot be passed to another process.
            return null;
        }
    }
}
