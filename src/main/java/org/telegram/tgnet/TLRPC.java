/*
 * Declares the data classes and the binary layout of the stored ones. The plain holders keep the
 * inherited no-op read and write. FileLocation, PhotoSize, Photo, Document and WebPage write their
 * fields in a fixed order and read them back in that same order. Message and MessageMedia
 * subclasses begin their output with a constructor id; the caller reads that int first and passes
 * it to TLdeserialize, which picks the class and calls readParams for the rest.
 */
package org.telegram.tgnet;

import java.util.ArrayList;

/**
 * The messenger's data types. A stored message is written as its constructor id, then its fields;
 * its media likewise, and the media's photo, document and web page as their plain fields.
 */
public class TLRPC {

    public static class TL_error extends TLObject {
        public int code;
        public String text;
    }

    public static class InputFile extends TLObject {
    }

    public static class FileLocation extends TLObject {
        public int dc_id;
        public long volume_id;
        public int local_id;

        @Override
        public void readParams(NativeByteBuffer stream, boolean exception) {
            // Reads must follow the write order below exactly: int32, int64, int32.
            dc_id = stream.readInt32(exception);
            volume_id = stream.readInt64(exception);
            local_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(NativeByteBuffer stream) {
            stream.writeInt32(dc_id);
            stream.writeInt64(volume_id);
            stream.writeInt32(local_id);
        }
    }

    public static class UserStatus extends TLObject {
        public int expires;
    }

    public static class UserProfilePhoto extends TLObject {
        public FileLocation photo_small;
        public FileLocation photo_big;
    }

    public static class User extends TLObject {
        public int id;
        public String first_name;
        public String last_name;
        public String username;
        public String phone;
        public boolean bot;
        public boolean bot_chat_history;
        public UserStatus status;
        public UserProfilePhoto photo;
    }

    public static class ChatPhoto extends TLObject {
        public FileLocation photo_small;
        public FileLocation photo_big;
    }

    public static class Chat extends TLObject {
        public int id;
        public String title;
        public boolean megagroup;
        public ChatPhoto photo;
    }

    public static class Peer extends TLObject {
        public int user_id;
        public int chat_id;
        public int channel_id;
    }

    public static class Dialog extends TLObject {
        public long id;
        public int unread_count;
        public Peer peer;
    }

    public static class TL_dialog extends Dialog {
    }

    /**
     * The archive folder, shown as one dialog in the lists.
     */
    public static class TL_dialogFolder extends Dialog {
    }

    public static class TL_contact extends TLObject {
        public int user_id;
    }

    public static class PhotoSize extends TLObject {
        public FileLocation location;
        public int w;
        public int h;
        public int size;

        @Override
        public void readParams(NativeByteBuffer stream, boolean exception) {
            // The location comes first, so a PhotoSize takes 16 + 4 + 4 + 4 = 28 bytes.
            location = new FileLocation();
            location.readParams(stream, exception);
            w = stream.readInt32(exception);
            h = stream.readInt32(exception);
            size = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(NativeByteBuffer stream) {
            location.serializeToStream(stream);
            stream.writeInt32(w);
            stream.writeInt32(h);
            stream.writeInt32(size);
        }
    }

    public static class Photo extends TLObject {
        public long id;
        public ArrayList<PhotoSize> sizes = new ArrayList<>();

        @Override
        public void readParams(NativeByteBuffer stream, boolean exception) {
            id = stream.readInt64(exception);
            // The count comes before the entries, and a count of 0 or below adds nothing. Entries
            // are appended, so reading twice into one Photo keeps the earlier sizes as well.
            int count = stream.readInt32(exception);
            for (int a = 0; a < count; a++) {
                PhotoSize size = new PhotoSize();
                size.readParams(stream, exception);
                sizes.add(size);
            }
        }

        @Override
        public void serializeToStream(NativeByteBuffer stream) {
            stream.writeInt64(id);
            // A Photo with two sizes writes 8 + 4 + 2 × 28 = 68 bytes; a fresh one with the empty
            // default list writes 12.
            stream.writeInt32(sizes.size());
            for (int a = 0; a < sizes.size(); a++) {
                sizes.get(a).serializeToStream(stream);
            }
        }
    }

    public static class Document extends TLObject {
        public long id;
        public int dc_id;
        public int size;

        @Override
        public void readParams(NativeByteBuffer stream, boolean exception) {
            // Same three fields as written below, 8 + 4 + 4 = 16 bytes.
            id = stream.readInt64(exception);
            dc_id = stream.readInt32(exception);
            size = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(NativeByteBuffer stream) {
            stream.writeInt64(id);
            stream.writeInt32(dc_id);
            stream.writeInt32(size);
        }
    }

    /**
     * A link preview; flags bit 1 says a photo follows, bit 2 a document.
     */
    public static class WebPage extends TLObject {
        public Photo photo;
        public Document document;

        @Override
        public void readParams(NativeByteBuffer stream, boolean exception) {
            // The two bits are tested separately, so flags 3 reads a photo and then a document,
            // and flags 0 leaves both null.
            int flags = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                photo = new Photo();
                photo.readParams(stream, exception);
            }
            if ((flags & 2) != 0) {
                document = new Document();
                document.readParams(stream, exception);
            }
        }

        @Override
        public void serializeToStream(NativeByteBuffer stream) {
            // The flags are derived from which fields are set rather than stored, so the written
            // bits always match what follows.
            stream.writeInt32((photo != null ? 1 : 0) | (document != null ? 2 : 0));
            if (photo != null) {
                photo.serializeToStream(stream);
            }
            if (document != null) {
                document.serializeToStream(stream);
            }
        }
    }

    public static class MessageMedia extends TLObject {
        public Photo photo;
        public Document document;
        public WebPage webpage;

        /**
         * The caller must already have read the constructor id from the stream; only the body is
         * read here.
         */
        public static MessageMedia TLdeserialize(NativeByteBuffer stream, int constructor, boolean exception) {
            MessageMedia result = null;
            switch (constructor) {
                case TL_messageMediaEmpty.constructor:
                    result = new TL_messageMediaEmpty();
                    break;
                case TL_messageMediaPhoto.constructor:
                    result = new TL_messageMediaPhoto();
                    break;
                case TL_messageMediaDocument.constructor:
                    result = new TL_messageMediaDocument();
                    break;
                case TL_messageMediaWebPage.constructor:
                    result = new TL_messageMediaWebPage();
                    break;
            }
            // An unknown id throws when exception is true; otherwise null comes back without any
            // of that media's bytes being read.
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in MessageMedia", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    public static class TL_messageMediaEmpty extends MessageMedia {
        public static final int constructor = 0x4d450001;

        @Override
        public void serializeToStream(NativeByteBuffer stream) {
            // Only the id is written, and with no readParams override nothing is read after it, so
            // empty media takes 4 bytes.
            stream.writeInt32(constructor);
        }
    }

    public static class TL_messageMediaPhoto extends MessageMedia {
        public static final int constructor = 0x4d450002;

        @Override
        public void readParams(NativeByteBuffer stream, boolean exception) {
            photo = new Photo();
            photo.readParams(stream, exception);
        }

        @Override
        public void serializeToStream(NativeByteBuffer stream) {
            stream.writeInt32(constructor);
            // photo must be set before writing; readParams always creates it.
            photo.serializeToStream(stream);
        }
    }

    public static class TL_messageMediaDocument extends MessageMedia {
        public static final int constructor = 0x4d450003;

        @Override
        public void readParams(NativeByteBuffer stream, boolean exception) {
            document = new Document();
            document.readParams(stream, exception);
        }

        @Override
        public void serializeToStream(NativeByteBuffer stream) {
            stream.writeInt32(constructor);
            document.serializeToStream(stream);
        }
    }

    public static class TL_messageMediaWebPage extends MessageMedia {
        public static final int constructor = 0x4d450004;

        @Override
        public void readParams(NativeByteBuffer stream, boolean exception) {
            webpage = new WebPage();
            webpage.readParams(stream, exception);
        }

        @Override
        public void serializeToStream(NativeByteBuffer stream) {
            stream.writeInt32(constructor);
            webpage.serializeToStream(stream);
        }
    }

    public static class Message extends TLObject {
        public int id;
        public int date;
        public long dialog_id;
        /**
         * Defaults to empty, so a message that never got text still writes a zero count.
         */
        public String message = "";
        public MessageMedia media;

        public static Message TLdeserialize(NativeByteBuffer stream, int constructor, boolean exception) {
            Message result = null;
            // Only TL_message is known here; any other id gives null, or a RuntimeException when
            // exception is true.
            if (constructor == TL_message.constructor) {
                result = new TL_message();
            }
            if (result == null && exception) {
                throw new RuntimeException(String.format("can't parse magic %x in Message", constructor));
            }
            if (result != null) {
                result.readParams(stream, exception);
            }
            return result;
        }
    }

    /**
     * Stored as: constructor, flags (bit 1: media follows), id, date, dialog_id, text, media.
     */
    public static class TL_message extends Message {
        public static final int constructor = 0x4d450010;

        @Override
        public void readParams(NativeByteBuffer stream, boolean exception) {
            // Flags are read first because they are written first, right after the constructor id.
            int flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            date = stream.readInt32(exception);
            dialog_id = stream.readInt64(exception);
            message = stream.readString(exception);
            if ((flags & 1) != 0) {
                // The media's own constructor id is read inline here and passed on.
                media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(NativeByteBuffer stream) {
            stream.writeInt32(constructor);
            // For text "hi" without media the output is 4 id + 4 flags + 4 + 4 + 8 + (4 + 2) = 30
            // bytes; adding empty media sets flag 1 and appends 4 more.
            stream.writeInt32(media != null ? 1 : 0);
            stream.writeInt32(id);
            stream.writeInt32(date);
            stream.writeInt64(dialog_id);
            stream.writeString(message);
            if (media != null) {
                media.serializeToStream(stream);
            }
        }
    }

    public static class TL_messages_messages extends TLObject {
        public ArrayList<Message> messages = new ArrayList<>();
    }
}
